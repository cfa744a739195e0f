/*
 * Loads application.properties from the classpath and scans this package so its controllers and
 * WebClientProvider become Spring beans.
 */
package com.draririo.grifmonitoring.client;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource("classpath:./application.properties")
@ComponentScan
public class AppConfig {

}
