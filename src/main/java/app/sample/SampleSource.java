/*
 * Three int accessors giving a sample count, an offset and a size.
 */
package app.sample;

public interface SampleSource {

    int sampleCount();

    int offset();

    int size();
}
