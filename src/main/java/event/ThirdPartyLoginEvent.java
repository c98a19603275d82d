package event;

/**
 * Posted by the login chooser when the user picks WeChat or QQ sign-in.
 */
public class ThirdPartyLoginEvent {

    public enum Platform {
        WX,
        QQ
    }

    private final Platform platform;

    public ThirdPartyLoginEvent(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }
}
