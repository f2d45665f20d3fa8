package event;

/**
 * EventBus event: the per-app VPN list was changed (AppUsingActivity); MainActivity reconnects. Carries no data.
 */
public class AppsChangedEvent {
}
