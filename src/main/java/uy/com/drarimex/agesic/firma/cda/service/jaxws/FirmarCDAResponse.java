package uy.com.drarimex.agesic.firma.cda.service.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import uy.com.drarimex.agesic.firma.cda.service.RespuestaFirma;

/**
 * <p>
 * Clase Java para firmarCDAResponse complex type
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="firmarCDAResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="respuestaFirma" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "firmarCDAResponse", namespace = "http://service.cda.firma.agesic.drarimex.com.uy/")
@XmlRootElement(name = "firmarCDAResponse", namespace = "http://service.cda.firma.agesic.drarimex.com.uy/")
public class FirmarCDAResponse {

	/**
	 * The field is called _return because return is a Java keyword. The element name stays
	 * "return", unqualified, to match the firmarCDAResponse schema.
	 */
	@XmlElement(name = "return", namespace = "")
	private RespuestaFirma _return;

	/**
	 * Obtiene el valor de la propiedad return.
	 * 
	 * @return possible object is {@link RespuestaFirma }
	 * 
	 */
	public RespuestaFirma getReturn() {
		return _return;
	}

	/**
	 * Define el valor de la propiedad return.
	 * 
	 * @param value
	 *            allowed object is {@link RespuestaFirma }
	 * 
	 */
	public void setReturn(RespuestaFirma value) {
		this._return = value;
	}

}
