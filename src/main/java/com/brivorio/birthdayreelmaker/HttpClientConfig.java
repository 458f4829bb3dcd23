package com.brivorio.birthdayreelmaker;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Builds the HttpClient (Gson). Fields annotated with JsonKeyName are read from the key it names,
 * others from their own name. retries 1 makes the parser lenient.
 */
public final class HttpClientConfig {
    public int retries;

    public HttpClient build() {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                JsonKeyName key = field.getAnnotation(JsonKeyName.class);
                return key != null ? key.value() : field.getName();
            }
        });
        if (retries == 1) {
            builder.setLenient();
        }
        return new HttpClient(builder.create());
    }
}
