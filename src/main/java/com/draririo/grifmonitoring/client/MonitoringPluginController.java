package com.draririo.grifmonitoring.client;

import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.controller.IMonitoringController;
import com.draririo.grifmonitoring.model.Compute;
import com.draririo.grifmonitoring.model.Connection;
import com.draririo.grifmonitoring.model.Document;
import com.draririo.grifmonitoring.model.Function;
import com.draririo.grifmonitoring.model.User;

import java.util.List;
import java.util.logging.Level;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.reactive.function.BodyInserters;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

@Controller
public class MonitoringPluginController implements IMonitoringController {

	/**
	 * Set by the private constructor when Spring creates the bean; getInstance returns null until
	 * then.
	 */
	private static MonitoringPluginController __ctrl;

	public static MonitoringPluginController getInstance() {
		return MonitoringPluginController.__ctrl;
	}

	private MonitoringPluginController() {
		MonitoringPluginController.__ctrl = this;
	}
	
	private final static long CONNECTION_TIMEOUT_SEC = 10L;

	@Override
	public List<Connection> findAllConnections() {
		return null;
	}

	/**
	 * Generic method to create an entity using a POST request. The entity is posted and the response entity is returned.
	 *
	 * @param <T> The type of the entity to be created.
	 * @param e  The entity to be created.
	 * @param api The endpoint URL for the API.
	 * @return The created entity, or null if the request fails.
	 */
	@SuppressWarnings("unchecked")
	private <T> T createEntity(T e, String api) {
		WebClient webClient = WebClientProvider.getInstance().getWebClient();

		try {
			// Blocks the calling thread until the response arrives; any failure, including
			// decoding, is logged and turns into a null return.
			return (T) webClient
					.method(HttpMethod.POST)
					.uri(api)
					.contentType(MediaType.APPLICATION_JSON)
					.body(BodyInserters.fromValue(e))
					.exchangeToMono(clientResponse -> {
						// An error status is logged and its body is not decoded, so the caller
						// receives null.
						if (clientResponse.statusCode().isError()) {
							Loggeur.log(Level.SEVERE, clientResponse.statusCode().toString());
							return Mono.empty();
						}
						// The response is read as the runtime class of e, so e must not be null
						// and the service must answer with the same shape.
						return clientResponse.bodyToMono(e.getClass());
					})
					.doOnError(t -> Loggeur.log(Level.SEVERE, t.getMessage()))
					.block();

		} catch (Exception ex) {
			Loggeur.log(Level.WARNING, ex.getMessage());
		}
		return null;
	}

	/**
	 * Generic method to delete entities using a POST request based on the provided entity. No response entity is returned.
	 *
	 * @param <T>  The type of the entity to be deleted.
	 * @param e    The entity containing information about the entities to be deleted.
	 * @param api  The endpoint URL for the API.
	 */
	private <T> void deleteEntity(T e, String api) {
		WebClient webClient = WebClientProvider.getInstance().getWebClient();

		try {
			// The response body is discarded and failures are only logged, so callers cannot tell
			// whether anything was deleted.
			webClient
					.method(HttpMethod.POST)
					.uri(api)
					.contentType(MediaType.APPLICATION_JSON)
					.body(BodyInserters.fromValue(e))
					.exchangeToMono(clientResponse -> {
						if (clientResponse.statusCode().isError()) {
							Loggeur.log(Level.SEVERE, clientResponse.statusCode().toString());
						}
						return clientResponse.bodyToMono(void.class);
					})
					.doOnError(t -> Loggeur.log(Level.SEVERE, t.getMessage()))
					.block();

		} catch (Exception ex) {
			Loggeur.log(Level.WARNING, ex.getMessage());
		}
	}

	@Override
	public Connection createConnection(Connection connection) {
		return createEntity(connection, "/api/users/create");
	}

	@Override
	public Function createFunction(Function function) {
		return createEntity(function, "/api/functions/create");
	}

	@Override
	public com.draririo.grifmonitoring.model.Error createError(com.draririo.grifmonitoring.model.Error error) {
		return createEntity(error, "/api/errors/create");
	}
	
	@Override
	public com.draririo.grifmonitoring.model.System createSystem(com.draririo.grifmonitoring.model.System system) {
		return createEntity(system, "/api/systems/create");
	}

	@Override
	public Document createDocument(Document document) {
		return createEntity(document, "/api/documents/create");
	}
	
	@Override
	public Compute createCompute(Compute compute) {
		return createEntity(compute, "/api/computes/create");
	}

	/**
	 * Every delete endpoint is called with POST and receives the user as the description of which
	 * records to remove.
	 */
	@Override
	public void deleteSystems(User user) {
		deleteEntity(user, "/api/systems/delete");
	}
	
	@Override
	public void deleteFunctions(User user) {
		deleteEntity(user, "/api/functions/delete");
	}

	@Override
	public void deleteErrors(User user) {
		deleteEntity(user, "/api/errors/delete");
	}

	@Override
	public void deleteDocuments(User user) {
		deleteEntity(user, "/api/documents/delete");
	}

	@Override
	public void deleteCompute(User user) {
		deleteEntity(user, "/api/computes/delete");
	}
}
