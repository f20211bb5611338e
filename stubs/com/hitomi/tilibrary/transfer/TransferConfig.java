// Stands in for Transferee's TransferConfig (com.github.Hitomis.transferee): the images to show and where to start.
package com.hitomi.tilibrary.transfer;

import java.util.ArrayList;
import java.util.List;

import loader.TransferImageLoader;

public final class TransferConfig {
    final TransferImageLoader imageLoader;
    final List<String> sourceUrlList;
    final int nowThumbnailIndex;

    private TransferConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        sourceUrlList = builder.sourceUrlList;
        nowThumbnailIndex = builder.nowThumbnailIndex;
    }

    public static Builder build() {
        return new Builder();
    }

    public static final class Builder {
        private TransferImageLoader imageLoader;
        private List<String> sourceUrlList = new ArrayList<>();
        private int nowThumbnailIndex;

        public Builder setImageLoader(TransferImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setSourceUrlList(List<String> sourceUrlList) {
            this.sourceUrlList = sourceUrlList;
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            this.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public TransferConfig create() {
            return new TransferConfig(this);
        }
    }
}
