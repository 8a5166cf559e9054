package app.reporting;

/**
 * Both methods have empty bodies, so calls here never record or forward anything.
 */
public class ErrorReporter {

	/**
	 * Accepts an exception and does nothing with it.
	 * 
	 * @param e the exception
	 */
	public static void reportException(Exception e) {
	}

	/**
	 * Accepts a message and does nothing with it.
	 * 
	 * @param msg the message
	 */
	public static void reportMessage(String msg) {
	}
}
