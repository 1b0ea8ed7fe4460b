package app.ui.components;

import java.util.List;

/**
 * Lambda de medições de uma lista rolável.
 * kind 0 e 3: total de itens.
 * kind 1: par (fração de itens visíveis, posição de rolagem relativa ao máximo), ou null se tudo cabe.
 * kind 2: índice do primeiro item visível.
 * demais: se o índice do primeiro item visível passa de 15.
 */
public final class RatioSupplier implements app.coroutines.flow.NullaryFunction {
    /**
     * Kinds 0 and 3 return the same value.
     */
    public final int kind;
    public final u.q_2 source;

    public RatioSupplier(u.q_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return source.break_().throw_;
            case 1: {
                // Tamanho médio dos itens visíveis (mínimo 1) estima a altura total do conteúdo
                final u.q_2 state = source;
                u.g_2 layoutInfo = state.break_();
                u.j_2 scrollPosition = state.else_;
                int totalItemCount = layoutInfo.throw_;
                List visibleItemsInfo = (List) layoutInfo.const_;
                int visibleCount = visibleItemsInfo.size();
                // This returns null whenever the total is not larger than the visible count,
                // including a total of 0. So the division by totalItemCount below never sees 0.
                if (totalItemCount <= visibleCount) return null;

                // The viewport size is taken from the low 32 bits of the packed long.
                float viewportSize = (int) (layoutInfo.this_() & 0xFFFFFFFFL);
                float viewRatio = (float) visibleCount / totalItemCount;
                int firstIndex = scrollPosition.new_.break_();
                int firstOffset = scrollPosition.try_.break_();
                float avgItemSize = 1f;
                if (!visibleItemsInfo.isEmpty()) {
                    int sum = 0;
                    for (Object itemInfo : visibleItemsInfo) sum = sum + ((u.h_2) itemInfo).super_;
                    float f = sum / (float) visibleCount;
                    // Averages below 1 leave avgItemSize at 1.
                    if (f >= 1f) avgItemSize = f;
                }
                // Example: 100 items, 10 visible averaging 50, viewport 480, first index 20 with
                // offset 10. That gives relScroll 1010, maxScroll 4520, scrollRatio about 0.22 and
                // viewRatio 0.1.
                float relScroll = firstIndex * avgItemSize + firstOffset;
                float maxScroll = totalItemCount * avgItemSize - viewportSize;
                if (maxScroll < 0f) maxScroll = 0f;
                // maxScroll is clamped at 0, and a zero maxScroll yields ratio 0, so there is no
                // division by zero.
                float scrollRatio = maxScroll > 0f ? relScroll / maxScroll : 0f;
                return new pa.ne(Float.valueOf(viewRatio), Float.valueOf(scrollRatio));
            }
            case 2:
                return source.else_.new_.break_();
            case 3:
                return source.break_().throw_;
            default:
                // The comparison is strictly greater: index 15 gives false and 16 gives true.
                return source.else_.new_.break_() > 15;
        }
    }
}
