package com.elreria.capcutlatesttemplate;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;

import java.util.ArrayList;

public final class TemplateViewModel extends f0_2 {

    public final r_2<ArrayList<String>> templates = new r_2<>();
}
