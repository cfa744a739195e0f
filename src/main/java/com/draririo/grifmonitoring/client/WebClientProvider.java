/*
 * Builds, once, the WebClient that the client controllers use to reach the monitoring web service,
 * using the URL and basic-auth credentials from the satodev.ws properties. Creating it first
 * checks that the host resolves and sets connect, read and write timeouts. It then checks the
 * global ProxyCfg against the URL, replacing it with an auto-detected or empty configuration if
 * the URL is unreachable, and routes traffic through an HTTP proxy when one is set. Each request
 * also passes through a logging filter.
 */
package com.draririo.grifmonitoring.client;

import Util.Bean.Password;
import Util.Logging.Loggeur;
import Util.Network.AutoDetect.ProxyAutoDetec;
import Util.Network.ProxyCfg;

import io.netty.channel.ChannelOption;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.handler.timeout.WriteTimeoutHandler;
import io.netty.resolver.DefaultAddressResolverGroup;

import java.net.InetAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.reactive.ReactorClientHttpConnector;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.ExchangeFilterFunction;
import org.springframework.web.reactive.function.client.ExchangeFilterFunctions;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.netty.http.client.HttpClient;
import reactor.netty.transport.ProxyProvider;

@Component
public class WebClientProvider {

	private static WebClientProvider __instance;

	/**
	 * Returns null until Spring has constructed the bean.
	 */
	public static WebClientProvider getInstance() {
		return __instance;
	}

	private WebClient _client = null;

	@Value("${satodev.ws.url}")
	private String _ws_url;

	@Value("${satodev.ws.user}")
	private String _ws_user;

	@Value("${satodev.ws.pass}")
	private String _ws_pass;


	private WebClientProvider() {
		__instance = this;
	}

	public synchronized WebClient getWebClient() {
		if (_client == null) {
			try {
				_client = this.createNewWebClient();

			} catch (Exception e) {
				Loggeur.log(e);
			}
		}
		return _client;
	}

	private WebClient createNewWebClient() throws Exception {

		Loggeur.log(Level.CONFIG, "Grif monitoring client on :" + _ws_url);

		// Resolve the host once so that DNS failures get logged
		try {
			String domain = _ws_url;
			if (domain.contains("//")) {
				domain = domain.substring(domain.indexOf("//") + 2);
			}
			if (domain.contains(":")) {
				domain = domain.substring(0, domain.lastIndexOf(":"));
			}
			InetAddress.getByName(domain);

		} catch (Exception e) {
			Loggeur.log(e);
		}

		// Connection attempts time out after 5000 ms, and each connected channel gets read and
		// write timeout handlers of 5000 ms.
		HttpClient httpClient = HttpClient.create()
				.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
				.resolver(DefaultAddressResolverGroup.INSTANCE)
                .resolver(spec ->
                    spec.trace("resolver", LogLevel.WARN)
                )

				.doOnResolveError((conn, throwable) -> {
					Loggeur.log(Level.SEVERE, "Resolver error :" + throwable.toString());
					Loggeur.log(throwable);
				})
				
				.doOnConnected(conn ->

					conn.addHandlerLast(new ReadTimeoutHandler(5000, TimeUnit.MILLISECONDS))
						.addHandlerLast(new WriteTimeoutHandler(5000, TimeUnit.MILLISECONDS))
				);


		ProxyCfg proxyCfg = ProxyCfg.getInstance();

		// When the URL is unreachable with the current proxy settings, auto-detection is tried,
		// and the global instance is replaced either by what it finds or by an empty
		// configuration, so later lookups see the new one.
		if (!proxyCfg.checkConnection(_ws_url)) {
			Loggeur.log(Level.CONFIG, "Cannot connect to " + _ws_url + " with actual proxy configuration " + proxyCfg.toString());
			Loggeur.log(Level.CONFIG, "Trying to search a newer proxy configuration...");
			proxyCfg = ProxyAutoDetec.searchProxies(null, _ws_url);
			if (proxyCfg != null) {
				ProxyCfg.setInstance(proxyCfg);
				Loggeur.log(Level.CONFIG, "This proxy configuration seems good " + proxyCfg.toString());
			} else {
				ProxyCfg.setInstance(ProxyCfg.createProxyCfgEmpty());
				Loggeur.log(Level.CONFIG, "No proxy configuration found");
			}
		}

		ProxyCfg proxyCfgFinal = ProxyCfg.getInstance();
		proxyCfgFinal.setProxyConfigToSystem();

		// Set the proxy if needed
		var proxyNet = proxyCfgFinal.getProxyNet();
		// The HTTP proxy is added only when a real proxy is configured; its password is read from
		// the configuration each time the provider asks for it.
		if (proxyNet != null && proxyNet != Proxy.NO_PROXY) {
			httpClient = httpClient.proxy(proxy-> {
				proxy
						.type(ProxyProvider.Proxy.HTTP)
						.host(proxyCfgFinal.getProxyAddress()).port(proxyCfgFinal.getProxyPort())
						.username(proxyCfgFinal.getLogin())
						.password(login -> proxyCfgFinal.getPassword());
			});
		}

		// Create a WebClient with the configured HttpClient. Every request carries basic
		// authentication from the configured user and decoded password, plus JSON content-type and
		// accept headers.
		return WebClient.builder()
				.baseUrl(_ws_url)
				.defaultHeader(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE)
				.defaultHeader(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON_VALUE)
				.clientConnector(new ReactorClientHttpConnector(httpClient))
				.filter( ExchangeFilterFunctions.basicAuthentication(_ws_user, Password.fromStorage2(_ws_pass).getPassword() ))
				.filter(logRequest())
				.build();
	}

	private ExchangeFilterFunction logRequest() {
		return (clientRequest, next) -> {
			// At FINEST, logs the method and URL, then each header value as {name}={value}, before
			// handing the request to the next exchange step.
			Loggeur.log(Level.FINEST, "Request: {" + clientRequest.method() + "} {" + clientRequest.url() + "}");

			clientRequest.headers().forEach((name, values) ->
					values.forEach(value -> {
						Loggeur.log(Level.FINEST, "{" + name + "}={" + value + "}");
					})
			);
			return next.exchange(clientRequest);
		};
	}


}
