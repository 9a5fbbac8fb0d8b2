package com.pelterel.ghiliforu;

/**
 * The order being built. The product screen's choose handler creates one and calls nothing on it.
 */
public class OrderSession {
}
