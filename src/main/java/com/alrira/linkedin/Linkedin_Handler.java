package com.alrira.linkedin;

import com.google.code.linkedinapi.client.LinkedInApiClient;

/**
 * Holds the LinkedIn API client that sharing and profile import use once the user is signed in.
 */
public class Linkedin_Handler {

    public static LinkedInApiClient linkedInApiClient;
}
