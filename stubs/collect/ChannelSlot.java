// Stand-in name for kotlin.collections.ArrayDeque (invented: collect.ChannelSlot): the one class is qa.c_2.
package collect;

public class ChannelSlot<E> extends qa.c_2<E> {
}
