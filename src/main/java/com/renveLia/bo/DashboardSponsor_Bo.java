/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.renveLia.bo;

public class DashboardSponsor_Bo {

}
