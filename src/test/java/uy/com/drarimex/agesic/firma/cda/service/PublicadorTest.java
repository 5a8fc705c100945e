/*
 * End-to-end test of the published service. It runs on a free local port and is called through a
 * client built from the WSDL, with the keystore sent as bytes. It checks that there is no error
 * and no new temp file starting with cert. The answer must be a SignedClinicalDocument wrapping
 * the original CDA, with a signature that validates against the certificate's public key.
 */
package uy.com.drarimex.agesic.firma.cda.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Service;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PublicadorTest {

	@Test
	public void firmaElCDAPublicadoConKeyStoreEnviado() throws Exception {
		int puerto;
		// Port 0 lets the operating system choose a free port, which is read and then released for
		// the endpoint.
		try (ServerSocket socket = new ServerSocket(0)) {
			puerto = socket.getLocalPort();
		}
		String direccion = "http://localhost:" + puerto + "/FirmarCDAService";
		Publicador.main(new String[] { direccion });
		// The QName follows the default JAX-WS naming: the namespace comes from the reversed
		// package and the service name is the class name plus Service.
		FirmarCDAService cliente = Service
				.create(new URL(direccion + "?wsdl"),
						new QName("http://service.cda.firma.agesic.drarimex.com.uy/", "FirmarCDAServiceImplService"))
				.getPort(FirmarCDAService.class);

		String cda = "<ClinicalDocument xmlns=\"urn:hl7-org:v3\"><title>Resumen clínico</title></ClinicalDocument>";
		byte[] keyStore = Files.readAllBytes(Paths.get("src/test/resources/firma.jks"));
		File temporal = new File(System.getProperty("java.io.tmpdir"));
		// Counts temp files whose names start with cert before the call, so the assertion after it
		// shows that none were left behind.
		int temporales = temporal.list((carpeta, nombre) -> nombre.startsWith("cert")).length;
		// The keystore path is null and only the bytes are sent.
		RespuestaFirma respuesta = cliente.firmarCDA(cda, keyStore, null, "firma", "secreto");
		assertNull(respuesta.getError());
		assertEquals(temporales, temporal.list((carpeta, nombre) -> nombre.startsWith("cert")).length);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document firmado = dbf.newDocumentBuilder()
				.parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(respuesta.getXmlBase64())));
		Element raiz = firmado.getDocumentElement();
		assertEquals("urn:salud.uy/2014/signed-clinical-document", raiz.getNamespaceURI());
		assertEquals("SignedClinicalDocument", raiz.getLocalName());
		assertEquals("Resumen clínico", firmado.getElementsByTagNameNS("urn:hl7-org:v3", "title").item(0).getTextContent());

		KeyStore ks = KeyStore.getInstance("JKS");
		ks.load(new ByteArrayInputStream(keyStore), "secreto".toCharArray());
		// Validates the first ds:Signature element with the firma certificate key, loaded from the
		// same bytes that were sent.
		DOMValidateContext contexto = new DOMValidateContext(ks.getCertificate("firma").getPublicKey(),
				firmado.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
		assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto).validate(contexto));
	}
}
