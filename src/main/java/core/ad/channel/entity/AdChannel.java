package core.ad.channel.entity;

/** One ad channel of the shuffle config: its ad id and the network's name. */
public class AdChannel {
    /**
     * Both fields are public and mutable, and either may be null until set.
     */
    public String adId;
    public String name;
}
