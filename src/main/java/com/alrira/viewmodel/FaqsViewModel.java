/*
 * Declares a class with no fields or methods.
 */
package com.alrira.viewmodel;

public class FaqsViewModel {

}
