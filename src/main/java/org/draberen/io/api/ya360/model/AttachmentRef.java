/*
 * Immutable description of one attachment, set once through the constructor and read through
 * same-named accessors.
 */
package org.draberen.io.api.ya360.model;

public final class AttachmentRef
{
    private final String kind;
    private final String fileId;
    private final String name;
    /**
     * This and the other boxed fields let a numeric or flag value be absent as null, so callers
     * must check before unboxing.
     */
    private final Long size;
    private final String source;
    private final Integer width;
    private final Integer height;
    private final Boolean animated;
    private final Integer duration;

    public AttachmentRef(String kind,
        String fileId,
        String name,
        Long size,
        String source,
        Integer width,
        Integer height,
        Boolean animated,
        Integer duration)
    {
	// Every argument is stored as given, with no null or range checks, so missing values stay null
	// and nothing ties the fields to each other.
	this.kind = kind;
	this.fileId = fileId;
	this.name = name;
	this.size = size;
	this.source = source;
	this.width = width;
	this.height = height;
	this.animated = animated;
	this.duration = duration;
    }

    public String kind()
    {
	return kind;
    }

    public String fileId()
    {
	return fileId;
    }

    public String name()
    {
	return name;
    }

    public Long size()
    {
	return size;
    }

    public String source()
    {
	return source;
    }

    public Integer width()
    {
	return width;
    }

    public Integer height()
    {
	return height;
    }

    public Boolean animated()
    {
	return animated;
    }

    public Integer duration()
    {
	return duration;
    }
}
