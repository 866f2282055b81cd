package net.oauth.lormelor.provider.core;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.oauth.OAuthException;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class LormelorAuthProvider {


	/**
	 * Maps token to web user id; a token stays valid until removed, since nothing here expires
	 * entries.
	 */
	private final static Map<String, String>  ALL_CONSUMERS = Collections.synchronizedMap(new HashMap<String,String>());		
	private static Properties consumerProperties = null;

	private static final SecureRandom RANDOM = new SecureRandom();
	
	/**
	 * Generates an access token from the user id, the current time and random data
	 * @param webUserId
	 * @return
	 * @throws OAuthException
	 */
	public static synchronized String generateAccessToken( String webUserId) throws OAuthException {
		byte[] salt = new byte[16];
		RANDOM.nextBytes(salt);
		// Nanotime plus a 16-byte SecureRandom salt keeps two tokens for the same user, even in
		// the same nanosecond, from sharing input; the MD5 digest always yields 32 lowercase hex
		// characters.
		final String tokenData = webUserId + System.nanoTime() + Hex.encodeHexString(salt);

		final String token = DigestUtils.md5Hex(tokenData);
		saveConsumer(token, webUserId);
		return token;
	}

	/**
	* Add new access token to map
	*/
	public static synchronized void saveConsumer(String token, String webUserId) {
		// A repeated token overwrites the earlier user.
		ALL_CONSUMERS.put(token, webUserId); 
	}
	
	/**
	* Remove token from map
	*/
	public static synchronized void removeConsumer(String token) {
		ALL_CONSUMERS.remove(token);
	}

	public static synchronized void updateConsumer() {

	}
	
	/**
	* Validate token
	* @param token
	* @return
	*/
	public static synchronized boolean validateToken( String token) {
		return ALL_CONSUMERS.containsKey(token);
	}

	/**
	* Retrieve consumer using a specific token
	* @param token
	* @return
	*/
	public static String retrieveConsumer(final String token) {
		// Not synchronized on the class, but the synchronized map still guards the read; returns
		// null for unknown tokens.
		return ALL_CONSUMERS.get(token);
	}	
	
	
}
