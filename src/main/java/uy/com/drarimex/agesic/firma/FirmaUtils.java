/*
 * Static helpers for an enveloped XML signature. They parse text into a namespace-aware DOM, open
 * a JKS keystore and read a key and an X.509 certificate by alias, and build a signature template
 * over the whole document. They also serialize the DOM back to text. The template from
 * generarFirma must be signed through the XML Signature API before obtenerXMLFirmado, or the
 * output holds no signature.
 */
package uy.com.drarimex.agesic.firma;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FirmaUtils {

	/*
	 * Documento XML a partir del texto; null si no es XML bien formado. No se
	 * leen entidades ni DTD externos
	 */
	public static Document obtenerDocXML(String xml) throws Exception {
		// Namespace awareness lets the signature API find namespaced nodes. The three features
		// stop external entities and external DTDs from being read, and setFeature throws if the
		// parser lacks one of them.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {
			// Only SAXException becomes null, so malformed text such as an unclosed root gives
			// null, while other failures still propagate.
			return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			return null;
		}
	}

	public static KeyStore obtenerKeyStore(File keyStoreFile, String pwd) throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		// Try-with-resources closes the stream even when load throws, for example on a wrong
		// password.
		try (InputStream is = new FileInputStream(keyStoreFile)) {
			ks.load(is, pwd.toCharArray());
		}
		return ks;
	}

	public static PrivateKey obtenerPrivateKey(KeyStore ks, String alias, String pwd) throws Exception {
		// An unknown alias makes getKey return null, so this returns null. An entry that is not a
		// private key fails the cast.
		return (PrivateKey) ks.getKey(alias, pwd.toCharArray());
	}

	/* Firma enveloped dentro del documento, luego canonicalizacion */
	public static List<Transform> agregarTransformaciones(XMLSignatureFactory fac) throws Exception {
		List<Transform> transformList = new ArrayList<Transform>();
		// Order matters: the enveloped transform first removes the Signature element, so the
		// digest covers the document without it. Canonicalization runs after that.
		transformList.add(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
		transformList.add(fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
		return transformList;
	}

	public static X509Certificate obtenerCertificado(KeyStore ks, String alias) throws Exception {
		return (X509Certificate) ks.getCertificate(alias);
	}

	public static Date obtenerFechaExpiracion(X509Certificate certificado) {
		// Null gives null instead of an exception.
		return certificado != null ? certificado.getNotAfter() : null;
	}

	/* Referencia a todo el documento (URI ""), SHA-256 y RSA-SHA256 */
	public static XMLSignature generarFirma(XMLSignatureFactory fac, List<Transform> transformList)
			throws Exception {
		// The empty URI references the whole document that will hold the signature, which is why
		// the enveloped transform is required.
		Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null), transformList, null,
				null);
		SignedInfo si = fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null), Collections.singletonList(ref));
		// No KeyInfo is attached, so a verifier must get the public key some other way.
		return fac.newXMLSignature(si, null);
	}

	public static String obtenerXMLFirmado(Document doc) throws Exception {
		StringWriter sw = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}
}
