/*
 * Asks the monitoring web service for the last deployed application version of a given year,
 * blocking on the shared WebClient and exposing itself as a static singleton once Spring has built
 * it.
 */
package com.draririo.grifmonitoring.client;

import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.controller.IVersionController;
import com.draririo.grifmonitoring.model.ApplVersion;

import java.util.Optional;
import java.util.logging.Level;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.reactive.function.client.WebClient;

@Controller
public class VersionClientController implements IVersionController {


    private static VersionClientController __ctrl;

    public static VersionClientController getInstance() {
        return VersionClientController.__ctrl;
    }

    private VersionClientController() {
        VersionClientController.__ctrl = this;
    }
    
	@Override
	public Optional<ApplVersion> getLastDeployedVersion(Integer year) {
		
        String api = "/api/versions/last/{year}";
		WebClient webClient = WebClientProvider.getInstance().getWebClient();

		try {
			// blockOptional gives an empty Optional when the response has no body; an error status
			// or a transport failure throws, is logged in the catch and also ends in
			// Optional.empty().
			return webClient
					.method(HttpMethod.GET)
					.uri(uriBuilder ->
						uriBuilder.path(api).build(year))
	                        .contentType(MediaType.APPLICATION_JSON)
							.retrieve()
							.bodyToMono(ApplVersion.class)
							.blockOptional();

		} catch (Exception ex) {
			Loggeur.log(Level.WARNING, ex.getMessage());
		}

		return Optional.empty();

	}
}
