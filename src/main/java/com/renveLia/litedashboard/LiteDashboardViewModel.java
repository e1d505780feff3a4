/*
 * Declares an empty androidx ViewModel with no fields or methods.
 */
package com.renveLia.litedashboard;

import androidx.lifecycle.ViewModel;

public class LiteDashboardViewModel extends ViewModel {
}
