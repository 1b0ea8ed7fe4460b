package app.settings2

import com.seldetec.drtview.data.parameter.writeParamWithFeedback

suspend fun PC.writeIntParam(name: String, value: Int) {
    // Bits are reinterpreted, not converted: 1 becomes about 1.4e-45, not 1.0.
    writeParamWithFeedback(
        name = name,
        rawValue = value,
        write = { viewModel.setParameter(name, Float.fromBits(value), 6) },
        texts = texts,
        statusTextSetter = this::notify
    )
}
