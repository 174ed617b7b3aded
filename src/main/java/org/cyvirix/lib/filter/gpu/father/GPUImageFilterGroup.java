package org.cyvirix.lib.filter.gpu.father;

import java.util.List;

/**
 * Applies its filters in list order, each on the result of the one before. The caller's list
 * object is kept, so filters added to it later take part too.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        // With an empty list the input array itself is returned.
        int[] result = pixels;
        for (GPUImageFilter filter : filters) {
            // Each member's own mix applies through process. The group's mix then blends the final
            // result with the group's input.
            result = filter.process(result, width, height);
        }
        return result;
    }
}
