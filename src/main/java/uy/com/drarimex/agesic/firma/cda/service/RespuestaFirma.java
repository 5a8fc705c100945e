/*
 * Result of a signing call: xmlBase64 holds the signed document as Base64 text on success, and
 * error holds a message for failures the service detects.
 */
package uy.com.drarimex.agesic.firma.cda.service;

public class RespuestaFirma {

	protected String xmlBase64;
	protected String error;

	public String getXmlBase64() {
		return xmlBase64;
	}

	public void setXmlBase64(String xmlBase64) {
		this.xmlBase64 = xmlBase64;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
