// Stands in for ARouter's launcher (com.alibaba:arouter-api): routes come from the generated ARouter$$Group$$<group> tables.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String GROUP_TABLE_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";

    private static volatile ARouter instance;
    private static Application application;

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();

    private ARouter() {
    }

    public static synchronized void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        if (application == null) {
            // ARouter throws its own InitException here; this stub throws IllegalStateException.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        // A path with no second slash throws StringIndexOutOfBoundsException here, where ARouter
        // rejects it with its own HandlerException.
        return new Postcard(path, path.substring(1, path.indexOf("/", 1)));
    }

    private synchronized RouteMeta find(Postcard postcard) {
        String group = postcard.getGroup();
        // Tables are found by group name alone; ARouter maps groups through its root tables and
        // also runs interceptors and a degrade service, none of which exist here, so an unknown
        // path only logs and gives null.
        if (loadedGroups.add(group)) {
            try {
                IRouteGroup table = (IRouteGroup) Class.forName(GROUP_TABLE_PREFIX + group)
                        .getConstructor().newInstance();
                table.loadInto(routes);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "There is no route table for group [" + group + "]");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load route table of group [" + group + "]", e);
            }
        }
        return routes.get(postcard.getPath());
    }

    /**
     * Starts the activity of the route (for a result when requestCode >= 0 and the context is an activity),
     * or returns a new instance of the route's fragment with the extras as its arguments.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        RouteMeta meta = find(postcard);
        if (meta == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            return null;
        }
        switch (meta.getType()) {
            case ACTIVITY:
                Context current = context == null ? application : context;
                Intent intent = new Intent(current, meta.getDestination());
                intent.putExtras(postcard.getExtras());
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode);
                } else {
                    current.startActivity(intent);
                }
                return null;
            case FRAGMENT:
                try {
                    Object fragment = meta.getDestination().getConstructor().newInstance();
                    if (fragment instanceof Fragment) {
                        ((Fragment) fragment).setArguments(postcard.getExtras());
                    }
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "Fetch fragment instance error", e);
                    return null;
                }
            default:
                return null;
        }
    }
}
