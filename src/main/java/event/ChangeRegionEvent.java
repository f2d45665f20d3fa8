/*
 * An immutable carrier of one ServerGroup, set in the constructor and read through getGroup;
 * nothing checks the group for null.
 */
package event;

import com.elrolix.nord.model.bean.ServerGroup;

/**
 * EventBus event: the user picked a region (RegionActivity); the home screen connects to its group.
 */
public class ChangeRegionEvent {
    private final ServerGroup group;

    public ChangeRegionEvent(ServerGroup group) {
        this.group = group;
    }

    public ServerGroup getGroup() {
        return group;
    }
}
