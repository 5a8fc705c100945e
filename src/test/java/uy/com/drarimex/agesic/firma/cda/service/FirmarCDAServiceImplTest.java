/*
 * Checks that firmarCDA reports each failure through the error field of RespuestaFirma. It uses a
 * test keystore with password secreto, where firma is a usable alias and vencido gives an expired
 * certificate.
 */
package uy.com.drarimex.agesic.firma.cda.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FirmarCDAServiceImplTest {

	private static final String CDA = "<ClinicalDocument xmlns=\"urn:hl7-org:v3\"/>";
	private static final String KEYSTORE = "src/test/resources/firma.jks";

	private final FirmarCDAServiceImpl servicio = new FirmarCDAServiceImpl();

	@Test
	public void respondeErrores() {
		// An unclosed root element is not well-formed XML.
		assertEquals("XML no es valido", servicio.firmarCDA("<ClinicalDocument>", null, KEYSTORE, "firma", "secreto").getError());
		assertEquals("No se encontró el certificado",
				servicio.firmarCDA(CDA, null, "no/existe.jks", "firma", "secreto").getError());
		assertEquals("No se encontró la llave privada",
				servicio.firmarCDA(CDA, null, KEYSTORE, "otro", "secreto").getError());
		assertEquals("El certificado expiró", servicio.firmarCDA(CDA, null, KEYSTORE, "vencido", "secreto").getError());

		// A wrong password only has to yield some error and a null Base64 XML; the message is not
		// fixed.
		RespuestaFirma respuesta = servicio.firmarCDA(CDA, null, KEYSTORE, "firma", "otra");
		assertNotNull(respuesta.getError());
		assertNull(respuesta.getXmlBase64());
	}
}
