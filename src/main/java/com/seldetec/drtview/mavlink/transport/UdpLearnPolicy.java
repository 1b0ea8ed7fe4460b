package com.seldetec.drtview.mavlink.transport;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Set;

import adapters.EnumerationIterator;
import collections.FileFilter2;
import sequences.ElementSequence;
import sequences.FlatMappingSequence;
import sequences.SequenceIteratorRef;
import sequences.SettingsStateHolder;

/**
 * Classifies UDP senders against this device's own addresses: local senders,
 * echoes of its own outbound sends, and the address reported for a sender.
 */
public final class UdpLearnPolicy {

    public static final UdpLearnPolicy INSTANCE = new UdpLearnPolicy();

    private UdpLearnPolicy() {
    }

    /**
     * Every address configured on every local network interface right now.
     * Empty on enumeration failure.
     */
    public final Set<InetAddress> collectLocalAddresses() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration throws NullPointerException here, which the catch turns into an
            // empty set.
            networkInterfaces.getClass();
            ElementSequence interfaces = SettingsStateHolder.wrap(new EnumerationIterator(networkInterfaces));
            // Each interface goes to addressesOf (ProbeDispatchFunction's selector 5).
            kotlin.jvm.functions.Function1<NetworkInterface, ElementSequence> addressesOf = UdpLearnPolicy::addressesOf;
            SequenceIteratorRef iteratorRef = SequenceIteratorRef.INSTANCE;
            return SettingsStateHolder.collectToSet(new FlatMappingSequence(interfaces, addressesOf, 0));
        } catch (Exception ignored) {
            // On any failure only loopback senders count as local, because isLocal checks loopback
            // separately.
            return FileFilter2.EMPTY;
        }
    }

    private static ElementSequence collectLocalAddresses$lambda$0(NetworkInterface networkInterface) {
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
        // Same null guard as for the interface list; a throw propagates out to
        // collectLocalAddresses.
        inetAddresses.getClass();
        return SettingsStateHolder.wrap(new EnumerationIterator(inetAddresses));
    }

    /** The addresses of one interface as a sequence, flattened by [collectLocalAddresses]. */
    public static ElementSequence addressesOf(NetworkInterface networkInterface) {
        return collectLocalAddresses$lambda$0(networkInterface);
    }

    public final boolean isLocal(InetAddress address, Set<? extends InetAddress> localAddresses) {
        address.getClass();
        localAddresses.getClass();
        // Loopback counts as local even when localAddresses is empty or stale.
        return address.isLoopbackAddress() || localAddresses.contains(address);
    }

    /**
     * True if a datagram from [senderAddress]:[senderPort] comes from a local
     * address and from one of [outboundSendPorts], i.e. is this device's own send.
     */
    public final boolean isOwnEcho(InetAddress senderAddress, int senderPort,
                                   Set<? extends InetAddress> localAddresses,
                                   Set<Integer> outboundSendPorts) {
        senderAddress.getClass();
        outboundSendPorts.getClass();
        // A local sender on any other port is not an echo, so other local processes still get
        // through.
        return isLocal(senderAddress, localAddresses) && outboundSendPorts.contains(senderPort);
    }

    /**
     * Maps a local sender (loopback or one of [localAddresses]) to the loopback
     * address; any other sender is returned unchanged.
     */
    public final InetAddress normalizeSender(InetAddress senderAddress,
                                             Set<? extends InetAddress> localAddresses) {
        senderAddress.getClass();
        localAddresses.getClass();
        // Collapses every local sender to one loopback address, so a peer reached through loopback
        // or through an interface address yields the same sender.
        return isLocal(senderAddress, localAddresses) ? InetAddress.getLoopbackAddress() : senderAddress;
    }
}
