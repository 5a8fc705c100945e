package uy.com.drarimex.agesic.firma.cda.service.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para firmarCDA complex type
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="firmarCDA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="xml" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="keyStore" type="{http://www.w3.org/2001/XMLSchema}base64Binary" nillable="true"/>
 *         &lt;element name="pathKeyStore" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="alias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pwd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "firmarCDA", namespace = "http://service.cda.firma.agesic.drarimex.com.uy/", propOrder = { "xml", "keyStore", "pathKeyStore",
		"alias", "pwd" })
@XmlRootElement(name = "firmarCDA", namespace = "http://service.cda.firma.agesic.drarimex.com.uy/")
public class FirmarCDA {

	// An empty namespace leaves the child elements unqualified, while the firmarCDA wrapper stays
	// in the service namespace. propOrder must follow the parameter order of firmarCDA.
	@XmlElement(name = "xml", namespace = "")
	private String xml;
	// This is bound as base64Binary and nillable. A null value makes the service load the keystore
	// from pathKeyStore.
	@XmlElement(name = "keyStore", namespace = "", nillable = true)
	private byte[] keyStore;
	@XmlElement(name = "pathKeyStore", namespace = "")
	private String pathKeyStore;
	@XmlElement(name = "alias", namespace = "")
	private String alias;
	// This one password opens both the keystore and the private key under alias.
	@XmlElement(name = "pwd", namespace = "")
	private String pwd;

	/**
	 * Obtiene el valor de la propiedad xml.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getXml() {
		return xml;
	}

	/**
	 * Define el valor de la propiedad xml.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setXml(String value) {
		this.xml = value;
	}

	/**
	 * Obtiene el valor de la propiedad keyStore.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getKeyStore() {
		// Returns the array itself rather than a copy, so changes made by a caller also change
		// this request.
		return keyStore;
	}

	/**
	 * Define el valor de la propiedad keyStore.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setKeyStore(byte[] value) {
		this.keyStore = value;
	}

	/**
	 * Obtiene el valor de la propiedad pathKeyStore.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPathKeyStore() {
		return pathKeyStore;
	}

	/**
	 * Define el valor de la propiedad pathKeyStore.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPathKeyStore(String value) {
		this.pathKeyStore = value;
	}

	/**
	 * Obtiene el valor de la propiedad alias.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Define el valor de la propiedad alias.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlias(String value) {
		this.alias = value;
	}

	/**
	 * Obtiene el valor de la propiedad pwd.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPwd() {
		return pwd;
	}

	/**
	 * Define el valor de la propiedad pwd.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPwd(String value) {
		this.pwd = value;
	}

}
