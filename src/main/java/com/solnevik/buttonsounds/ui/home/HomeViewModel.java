/*
 * A ViewModel subclass that declares no fields or methods.
 */
package com.solnevik.buttonsounds.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
