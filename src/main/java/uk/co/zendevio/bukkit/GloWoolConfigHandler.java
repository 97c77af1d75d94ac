/*
 * Declares an empty class that holds no state or behaviour.
 */
package uk.co.zendevio.bukkit;

public class GloWoolConfigHandler {
	
}
