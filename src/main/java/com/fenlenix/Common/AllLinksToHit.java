/*
 * Holds three full request URLs that pair the service path in Common_String.SignInUrl with a fixed
 * method query.
 */
package com.fenlenix.Common;

public class AllLinksToHit {
    public static String TopTenQuestions = "http://api.example/pollingapp/webservices/services.php?method=topTenQuestion";
    public static String AllQuestions = "http://api.example/pollingapp/webservices/services.php?method=question";
    public static String AnswerPut = "http://api.example/pollingapp/webservices/services.php?method=questionTOAnswer";
}
