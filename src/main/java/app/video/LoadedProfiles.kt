package app.video

// WindowHelper and the data part name the loaded video profiles LoadedProfiles; Loaded.kt names
// their element Profile, the profile base StreamTransport.
typealias LoadedProfiles = Loaded
typealias Profile = StreamTransport

// The UDP profile is the class UdpSource (the name Java callers such as VideoOverlayKt import);
// StreamController names it UdpTs.
typealias UdpTs = UdpSource
