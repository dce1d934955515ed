/*
 * Declares an empty public class with no fields or methods.
 */
package it.lucene;

public class EpicStoryLuceneExtensionLinkDataTest {}
