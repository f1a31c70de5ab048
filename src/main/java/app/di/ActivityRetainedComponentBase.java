/*
 * Maps the two entry points that Hilt's runtime needs on the activity-retained component onto
 * abstract methods with other names, which the concrete component implements. One hands out the
 * builder for per-activity components, and the other hands out the lifecycle that lasts across
 * configuration changes.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The entry points Hilt's runtime looks up on the activity-retained component.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public abstract ActivityComponentBuilder activityBuilder();

    public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

    /**
     * Hilt's activity component manager calls this to build each activity's component beneath this
     * retained one.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return activityBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle();
    }
}
