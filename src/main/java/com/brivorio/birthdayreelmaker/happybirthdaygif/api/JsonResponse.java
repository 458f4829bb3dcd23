package com.brivorio.birthdayreelmaker.happybirthdaygif.api;

import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Pojo;

/**
 * One page of GIF search results and the position of the next page.
 */
public class JsonResponse {
    public String next;
    public Pojo[] results;

    public String getNext() {
        return next;
    }

    public Pojo[] getResults() {
        return results;
    }
}
