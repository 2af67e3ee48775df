/*
 * Holds observable template names as a LiveData list; its value is null until something is set or
 * posted.
 */
package com.elreria.capcutlatesttemplate;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class TemplateViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<String>> templateNames = new MutableLiveData<>();
}
