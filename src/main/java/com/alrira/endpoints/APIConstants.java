/*
 * Holds relative endpoint paths for notification and comment-feed requests, shared as interface
 * constants.
 */
package com.alrira.endpoints;

public interface APIConstants {
	
	String GET_NOTIFICATIONS = "Notification/GetAllNotifications";
	String UPDATE_NOTIFICATION_STATUS = "Notification/UpdateNotificationStatus";
	String SOCIAL_FEED_LIST = "Jams/GetAllComments";
	
}
