package app.video

// WindowHelper and the data part name the loaded video profiles LoadedProfiles; Loaded.kt names
// their element Profile, the profile base StreamTransport.
typealias LoadedProfiles = Loaded
typealias Profile = StreamTransport

// The UDP profile under the name SettingsStore, WindowHelper and ActionDispatcher 22 give it.
typealias UdpSource = UdpTs
