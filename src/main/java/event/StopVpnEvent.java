package event;

/**
 * EventBus event: asks the home screen to stop the VPN (ExitActivity). Carries no data.
 */
public class StopVpnEvent {
}
