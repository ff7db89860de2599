package tracking

// Keys of the two notification influence trackers.
enum class ChannelTags {
    PRIMARY,
    SECONDARY
}
