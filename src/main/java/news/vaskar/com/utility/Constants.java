/*
 * Holds one public static string, U_ID, set to "userid".
 */
package news.vaskar.com.utility;

public class Constants {

	public static String U_ID = "userid";

	
}
