/*
 * Response carrying only the inherited error code and message fields.
 */
package com.valnolia.som.network;

import com.valnolia.som.network.answer.SomBaseAnswer;

public class ImagesLoadedAnswer extends SomBaseAnswer {
}
