package com.galberex.yikatong.util;

/**
 * A component that carries a tag.
 */
public interface TagbleComponent {
}
