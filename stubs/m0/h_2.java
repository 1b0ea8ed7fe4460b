// Stand-in for Compose foundation text's ColorProducer (m0.h_2 under its R8 name): for_() gives the colour (packed).
package m0;

public interface h_2 {
    long for_();
}
