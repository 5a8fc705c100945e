package uy.com.drarimex.agesic.firma.cda.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jboss.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import uy.com.drarimex.agesic.firma.FirmaUtils;

@WebService(endpointInterface = "uy.com.drarimex.agesic.firma.cda.service.FirmarCDAService")
public class FirmarCDAServiceImpl implements FirmarCDAService {

	@Override
	public RespuestaFirma firmarCDA(String xml, byte[] keyStore, String pathKeyStore, String alias,
			String pwd) {

		File keyStoreFile = null;
		RespuestaFirma respuesta = new RespuestaFirma();
		try {
			// Creando el documento XML original
			Document doc = FirmaUtils.obtenerDocXML(xml);
			if (doc == null) {
				respuesta.setError("XML no es valido");
				return respuesta;
			}

			// Creando el elemento wrapper
			Element oldRoot = doc.getDocumentElement();

			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

			Document newDoc = documentBuilder.newDocument();
			// The CDA is wrapped in a SignedClinicalDocument root so that the signature can sit
			// beside the clinical document instead of inside it.
			Element newRoot = newDoc.createElementNS("urn:salud.uy/2014/signed-clinical-document",
					"SignedClinicalDocument");
			// This declares the URI as the default xmlns so that the serialized root carries it.
			// createElementNS alone records the URI but adds no declaration attribute.
			newRoot.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", newRoot.getNamespaceURI());
			newDoc.appendChild(newRoot);
			// A node from another Document cannot be appended directly, so the whole CDA tree is
			// deep-copied into newDoc first.
			Node importedNode = newDoc.importNode(oldRoot, true);
			newRoot.appendChild(importedNode);

			/* Utilizar el keyStore enviado o el de la ruta indicada */
			if (keyStore != null) {
				keyStoreFile = materializarKeyStore(keyStore);
			} else {
				// If both keyStore and pathKeyStore are null, new File throws
				// NullPointerException, and the catch below turns it into an error response.
				keyStoreFile = new File(pathKeyStore);
			}
			/* Validacion de la existencia del keyStore usado */
			if (!keyStoreFile.exists()) {
				respuesta.setError("No se encontró el certificado");
				return respuesta;
			}

			// Obteniendo el KeyStore
			java.security.KeyStore ks = FirmaUtils.obtenerKeyStore(keyStoreFile, pwd);
			if (ks == null) {
				return respuesta;
			}

			// Obteniendo la llave privada
			java.security.PrivateKey privateKey = FirmaUtils.obtenerPrivateKey(ks, alias, pwd);
			if (privateKey == null) {
				respuesta.setError("No se encontró la llave privada");
				return respuesta;
			}

			// Creando la factoria XML
			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

			// Se declaran las Transformaciones necesarias para la generacion de
			// la firma
			List<Transform> transformList = FirmaUtils.agregarTransformaciones(fac);

			// Obteniendo el certificado del KeyStore
			X509Certificate certificado = FirmaUtils.obtenerCertificado(ks, alias);

			// Validacion de la fecha de expiracion del certificado
			Date expirationDate = FirmaUtils.obtenerFechaExpiracion(certificado);
			// A missing expiration date is treated as a failure, not as a certificate that never
			// expires.
			if (expirationDate != null) {
				Date today = new Date();
				if (expirationDate.before(today)) {
					respuesta.setError("El certificado expiró");
					return respuesta;
				}
			} else {
				respuesta.setError("No se encontró la fecha de expiración");
				return respuesta;
			}

			// Generando la XMLSignature
			XMLSignature signature = FirmaUtils.generarFirma(fac, transformList);

			// Se crea el DOMSignContext a partir del DOM
			DOMSignContext dsc = new DOMSignContext(privateKey, newRoot);

			signature.sign(dsc);

			// The result is the Base64 of the UTF-8 bytes of the whole wrapped document, not only
			// the original CDA.
			respuesta.setXmlBase64(
					Base64.encodeBytes(FirmaUtils.obtenerXMLFirmado(newDoc).getBytes(StandardCharsets.UTF_8)));
			return respuesta;

		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions never reach the caller, who must inspect getError.
			respuesta.setError(e.getMessage());
			return respuesta;
		} finally {
			/* El keyStore enviado solo se guarda en disco mientras se firma */
			if (keyStore != null && keyStoreFile != null) {
				keyStoreFile.delete();
			}
		}

	}

	/**
	 * Writes the keystore bytes to a temporary file with the prefix "cert". The caller deletes it
	 * once signing ends.
	 */
	private File materializarKeyStore(byte[] keyStore) {
		File f = null;
		FileOutputStream stream = null;
		try {
			f = File.createTempFile("cert", null);
			stream = new FileOutputStream(f.getAbsolutePath());
			stream.write(keyStore);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return f;
	}
}
