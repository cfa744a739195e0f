/*
 * Fetches the list of updates for a year from the monitoring web service through the shared
 * WebClient, and exposes itself as a static singleton once Spring has built it.
 */
package com.draririo.grifmonitoring.client;

import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.controller.IUpdateController;
import com.draririo.grifmonitoring.model.Update;

import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.reactive.function.client.WebClient;

@Controller
public class UpdateClientController implements IUpdateController {

	private static UpdateClientController __ctrl;

	/**
	 * Returns null until Spring has called the private constructor.
	 */
	public static UpdateClientController getInstance() {
		return UpdateClientController.__ctrl;
	}

	private UpdateClientController() {
		UpdateClientController.__ctrl = this;
	}

	@Override
	public List<Update> findAllUpdates() {
		// The no-argument form queries the current year.
		return this.findAllUpdates(Year.now().getValue());
	}

	@Override
	public List<Update> findAllUpdates(Integer year) {
		
        // The year is expanded into the {year} placeholder, and the path is resolved against the
        // base URL set in WebClientProvider.
        String api = "/api/updates/{year}";
		WebClient webClient = WebClientProvider.getInstance().getWebClient();

		try {
			Update[] objects = webClient.method(HttpMethod.GET)
					.uri(uriBuilder ->
						uriBuilder.path(api).build(year))
	                        .contentType(MediaType.APPLICATION_JSON)
							.retrieve()
							.bodyToMono(Update[].class)
							.log()
							.block();

			// The call blocks until the JSON array is decoded; a missing body or any request
			// failure lands in the catch, so callers get an empty list rather than null.
			return Arrays.asList(objects);

		} catch (Exception ex) {
			Loggeur.log(Level.WARNING, ex.getMessage());
		}
		return new ArrayList<Update>();
	}

	@Override
	public Update createUpdate(Update update) {
		return null;
	}

	@Override
	public void deleteUpdates() {
	}
}
