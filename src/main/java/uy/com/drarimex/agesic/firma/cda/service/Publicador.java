/*
 * Publishes FirmarCDAServiceImpl as a JAX-WS endpoint at the first argument, or a local default
 * address, then returns.
 */
package uy.com.drarimex.agesic.firma.cda.service;

import javax.xml.ws.Endpoint;

public class Publicador {

	public static void main(String[] args) {
		String direccion = args.length > 0 ? args[0] : "http://localhost:8080/FirmarCDAService";
		Endpoint.publish(direccion, new FirmarCDAServiceImpl());
		System.out.println("FirmarCDAService publicado en " + direccion);
	}
}
