// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): Configuration, the
// database name and version, the Model classes to keep and the type serializers. Name and version
// default to the manifest's AA_DB_NAME / AA_DB_VERSION meta-data, else "Application.db" and 1.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Configuration {

    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final List<Class<? extends Model>> modelClasses;
    private final List<Class<? extends TypeSerializer>> typeSerializers;

    private Configuration(Builder builder) {
        this.context = builder.context;
        this.databaseName = builder.databaseName;
        this.databaseVersion = builder.databaseVersion;
        this.modelClasses = Collections.unmodifiableList(new ArrayList<>(builder.modelClasses));
        this.typeSerializers = Collections.unmodifiableList(new ArrayList<>(builder.typeSerializers));
    }

    public Context getContext() {
        return context;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    public List<Class<? extends TypeSerializer>> getTypeSerializers() {
        return typeSerializers;
    }

    public static class Builder {

        private final Context context;
        private String databaseName;
        private int databaseVersion;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();
        private final List<Class<? extends TypeSerializer>> typeSerializers = new ArrayList<>();

        /**
         * This stub reads only AA_DB_NAME and AA_DB_VERSION from the manifest, and it knows only
         * the Model classes added here or first used later. Real ActiveAndroid also reads the
         * AA_MODELS and AA_SERIALIZERS meta-data, and when no models are listed it scans the app's
         * classes for Model subclasses.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Bundle meta = null;
            try {
                ApplicationInfo info = this.context.getPackageManager()
                        .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                meta = info.metaData;
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                // no manifest meta-data: defaults below
            }
            this.databaseName = meta != null && meta.getString("AA_DB_NAME") != null ? meta.getString("AA_DB_NAME") : "Application.db";
            this.databaseVersion = meta != null && meta.getInt("AA_DB_VERSION", 0) > 0 ? meta.getInt("AA_DB_VERSION") : 1;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            if (modelClass != null && !modelClasses.contains(modelClass)) {
                modelClasses.add(modelClass);
            }
            return this;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            for (Class<? extends Model> c : classes) {
                addModelClass(c);
            }
            return this;
        }

        public Builder addTypeSerializer(Class<? extends TypeSerializer> serializer) {
            if (serializer != null && !typeSerializers.contains(serializer)) {
                typeSerializers.add(serializer);
            }
            return this;
        }

        @SafeVarargs
        public final Builder addTypeSerializers(Class<? extends TypeSerializer>... serializers) {
            for (Class<? extends TypeSerializer> s : serializers) {
                addTypeSerializer(s);
            }
            return this;
        }

        public Configuration create() {
            return new Configuration(this);
        }
    }
}
