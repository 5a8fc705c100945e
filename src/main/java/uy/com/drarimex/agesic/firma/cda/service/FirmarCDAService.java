/*
 * Declares the web service contract for signing an XML document, answered with a RespuestaFirma.
 */
package uy.com.drarimex.agesic.firma.cda.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface FirmarCDAService {

	/**
	 * keyStore bytes take precedence; pathKeyStore is read only when keyStore is null.
	 */
	@WebMethod
	public RespuestaFirma firmarCDA(@WebParam(name = "xml") String xml,
			@WebParam(name = "keyStore") byte[] keyStore,
			@WebParam(name = "pathKeyStore") String pathKeyStore,
			@WebParam(name = "alias") String alias,
			@WebParam(name = "pwd") String pwd);
}
