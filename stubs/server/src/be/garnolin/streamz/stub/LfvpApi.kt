// Stand-in for the app API ("LFVP API"): the calls of garnolin/lfvp/api/DefaultGeneratedLfvpApi.kt
// (wrapped by LfvpApiImpl and be/pellatix/lfvp/api/LfvpApiAdapter.kt) under /<brand path>/..., and the
// Retrofit interfaces the code declares (StorefrontMyListApi, HomeScreenChannelsApi, DownloadTokenApi)
// under /<platform>/.... Answers follow the kotlinx-serialization classes in garnolin/lfvp/api/features
// and components; where a Moshi class in be/pellatix/lfvp reads the same answer, its field names are
// given too (both readers skip names they don't know).
package be.garnolin.streamz.stub

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject

internal class LfvpApi(private val s: StubServer) {
    private val cat get() = s.catalogue

    fun route(req: Request): Response? {
        val seg = req.segments
        if (seg.size < 2) return null
        // The first segment is the brand path (LfvpApiImpl: "STREAMZ") or, for the Retrofit
        // interfaces, the platform ("android"; DefaultStorefrontRepo passes "STREAMZ" too); the
        // rest names the call.
        val retrofit = seg[0] == seg[0].lowercase()
        val r = seg.drop(1)
        val m = req.method
        fun at(vararg p: String) = r.size == p.size && p.indices.all { p[it] == "*" || p[it] == r[it] }
        if (req.bearer != null && req.bearer in s.expiredTokens) return Response.error(401, "token expired")
        if (s.upgradeRequired) return Response.error(426, "upgrade required")
        return when {
            // the older lfvp-token refresh (TokenRefreshRequest -> TokenRefreshResponse)
            m == "POST" && r.last() == "refresh" && req.jsonBody.str("lfvpToken") != null -> refreshLfvpToken(req)
            // my list
            m == "GET" && at("my-list") -> if (retrofit || moshi(req)) myListDetail(req) else Response.json(myListTeasers(req))
            m == "POST" && at("my-list", "*") -> { s.profile(req).myList.add(r[1]); Response.noContent() }
            m == "DELETE" && at("my-list", "*") -> { s.profile(req).myList.remove(r[1]); Response.noContent() }
            // profiles
            m == "GET" && at("profiles") -> s.user(req).let { Response.json(obj("profiles" to it.profiles.map(::profileJson), "constraints" to constraintsJson(it))) }
            m == "GET" && (at("profiles", "overview") || at("profile-overview")) -> profileOverview(req)
            m == "POST" && at("profiles") -> createProfile(req)
            (m == "PATCH" || m == "PUT") && at("profiles", "*") -> updateProfile(req, r[1])
            m == "DELETE" && at("profiles", "*") -> deleteProfile(req, r[1])
            // user and device
            (m == "POST" || m == "GET") && (at("user-info") || at("userinfo")) -> userInfo(req)
            m == "POST" && (at("device-validation") || at("validate-device")) -> validateDevice(req)
            m == "POST" && (at("device-validation", "action") || at("validate-device", "action")) -> validateDeviceAction(req)
            // search
            m == "GET" && at("search") -> search(req)
            m == "PUT" && (at("search", "recent", "*") || at("recent-searches", "*")) -> putRecentSearch(req, r.last())
            m == "GET" && (at("search", "recent") || at("recent-searches")) -> Response.json(s.profile(req).recentSearches)
            // player data
            m == "GET" && (at("playables", "*") || at("play", "*")) -> playable(req, r[1])
            m == "GET" && (at("playables", "*", "next") || at("next", "*")) -> nextRecommendation(req, r[1])
            m == "POST" && (at("player-positions", "*") || at("player-position", "*")) -> updatePosition(req, r[1])
            m == "DELETE" && at("continue-watching", "*") -> { s.profile(req).hiddenFromContinueWatching.add(r[1]); Response.noContent() }
            // ratings
            m == "POST" && (at("ratings", "*") || at("user-ratings", "*")) -> rate(req, r[1])
            m == "DELETE" && (at("ratings", "*") || at("user-ratings", "*")) -> { s.profile(req).ratings.remove(r[1]); Response.noContent() }
            // downloads
            m == "GET" && (at("downloads", "eligibility") || at("downloads-eligibility")) ->
                Response.json(obj("downloadAllowed" to s.downloadsAllowed, "upsell" to if (s.downloadsAllowed) null else downloadsUpsell()))
            m == "GET" && (at("downloads", "*", "token") || at("download-token", "*")) -> downloadToken(req, r[1])
            m == "GET" && at("manage-downloads") -> Response.json(obj("playerToken" to playerToken(req, "downloads")))
            // pages
            m == "GET" && at("navigation") -> Response.json(obj("disabledStorefronts" to s.disabledStorefronts))
            m == "GET" && at("storefronts", "*") -> storefront(req, r[1])
            m == "GET" && (at("storefronts", "*", "swimlane") || at("storefronts", "*", "detail") || at("storefronts", "*", "swimlanes", "*")) ->
                swimlaneDetail(req, r[1], if (r.size == 4) r[3] else req.query["swimlaneId"] ?: "")
            m == "GET" && (at("detail", "*") || at("details", "*") || at("programs", "*") || at("movies", "*")) ->
                if (retrofit || moshi(req)) legacyDetails(req, r[1]) else detail(req, r[1])
            m == "GET" && at("collections", "*") -> collection(req, r[1])
            m == "GET" && at("trending") -> trending(req)
            m == "GET" && at("trending", "*") -> trendingFiltered(req, r[1])
            m == "GET" && at("explore") -> explore(req)
            m == "GET" && at("live") -> livePage(req)
            m == "GET" && at("integrations", "homescreen") -> homeScreen(retrofit)
            m == "POST" && (at("marketing", "*", "feedback") || at("campaigns", "*", "feedback")) -> {
                s.user(req).feedback += r[1] + ":" + req.body; Response.noContent()
            }
            else -> null
        }
    }

    private fun refreshLfvpToken(req: Request): Response {
        val user = s.state.accessTokens[req.jsonBody.str("lfvpToken")] ?: s.userId(req)
        val token = s.state.newToken("lfvp")
        s.state.accessTokens[token] = user
        return Response.json(obj("lfvpToken" to token, "expiresIn" to 3600, "hashedAccountId" to Integer.toHexString(user.hashCode())))
    }

    // --- teasers ---

    private fun kidsOnly(req: Request): Boolean {
        val id = s.profileId(req)
        val p = s.user(req).profiles.firstOrNull { it["id"] == id }
        return p?.get("kidsProfile") == true
    }

    private fun visible(req: Request, ids: List<String>): List<Title> {
        val kids = kidsOnly(req)
        return ids.mapNotNull(cat::title).filter { !kids || it.kids }
    }

    private fun target(t: Title) = obj("type" to "DETAIL", "id" to t.id, "name" to t.title, "seasonIndex" to null)

    /** A teaser with the names of DefaultTeaserResponse, SwimlaneTeaserResponse, Top10TeaserResponse and the Moshi VodTeaserResponse. */
    private fun teaser(req: Request, t: Title) = obj(
        "id" to t.id,
        "title" to t.title,
        "detailId" to t.id,
        "genre" to t.genre,
        "titleArtImageUrl" to null,
        "imageUrl" to s.img(t.id, 300, 450),
        "overlayImageUrl" to null,
        "portraitImageUrl" to s.img(t.id, 300, 450),
        "portraitOverlayImageUrl" to null,
        "landscapeImageUrl" to s.img(t.id, 480, 270),
        "heroImageUrl" to s.img(t.id, 1280, 720),
        "comingSoon" to null,
        "description" to t.description,
        "trailerId" to null,
        "labels" to listOf<String>(),
        "premiumProductLogo" to null,
        "editorialByline" to null,
        "addedToMyList" to (t.id in s.profile(req).myList),
        "blockedFor" to null,
        "blockingOverlayId" to null,
        "target" to obj("type" to t.type, "id" to t.id, "name" to t.title),
    )

    private fun myListTeasers(req: Request) = visible(req, s.profile(req).myList.toList().reversed()).map { teaser(req, it) }

    private fun myListDetail(req: Request) = Response.json(obj("teasers" to myListTeasers(req), "purchasesTab" to null))

    private fun continueWatching(req: Request): List<Any> {
        val profile = s.profile(req)
        val kids = kidsOnly(req)
        return profile.positions.entries.reversed().mapNotNull { (id, pos) ->
            val p = cat.playable(id) ?: return@mapNotNull null
            val detail = p.detail ?: return@mapNotNull null
            if (detail.id in profile.hiddenFromContinueWatching || id in profile.hiddenFromContinueWatching) return@mapNotNull null
            if (kids && !detail.kids) return@mapNotNull null
            val percentage = if (pos.duration > 0) (pos.position * 100 / pos.duration).coerceIn(0, 100) else 0
            val season = p.episode?.let { obj("label" to "S${it.seasonIndex} A${it.index}", "accessibilityLabel" to "Seizoen ${it.seasonIndex} aflevering ${it.index}") }
            obj(
                "title" to detail.title,
                "titleArtImageUrl" to null,
                "playableId" to p.id,
                "detailId" to detail.id,
                "imageUrl" to s.img(p.episode?.id ?: detail.id, 480, 270),
                "overlayImageUrl" to null,
                "userProgressPercentage" to percentage,
                "seasonLabel" to season,
                "availabilityLabel" to null,
                "blockingOverlayId" to null,
                "description" to p.description,
                "trailerId" to null,
                "heroImageUrl" to s.img(detail.id, 1280, 720),
                "labels" to listOf<String>(),
                "premiumProductLogo" to null,
                "editorialByline" to null,
                "target" to obj("type" to if (p.episode != null) "EPISODE" else "MOVIE", "id" to p.id, "name" to p.title, "programId" to detail.id, "programName" to detail.title),
                "detailTarget" to obj("type" to detail.type, "id" to detail.id, "name" to detail.title),
                "player_position_seconds" to pos.position,
                "durationSeconds" to pos.duration,
                "label" to p.episode?.let { "S${it.seasonIndex} A${it.index}" },
            )
        }
    }

    // --- storefront ---

    /**
     * A Retrofit (Moshi) caller: the ktor client of LfvpApiImpl asks for JSON through its content
     * negotiation (Accept: application/json); Retrofit sends no Accept header.
     */
    private fun moshi(req: Request) = req.header("accept")?.contains("json") != true

    private val rowMeta = obj("provider" to "stub", "campaignId" to null, "requestId" to null, "routingGroup" to null, "abGroup" to null)

    private fun row(req: Request, row: Row, limit: Int): Any? {
        val base = arrayOf("rowType" to row.rowType, "id" to row.id, "hasDetail" to false, "metaData" to rowMeta)
        fun teasers(list: List<Any>) = list.take(limit)
        return when (row.rowType) {
            "TOP_BANNER", "MID_BANNER" -> {
                val t = visible(req, row.items).firstOrNull() ?: return null
                obj(*base, "teaser" to obj(
                    "title" to t.title, "target" to target(t), "tagline" to t.genre, "byline" to t.description,
                    "largeImageUrl" to s.img(t.id, 1920, 800), "mediumImageUrl" to s.img(t.id, 1280, 540),
                    "mobileImageUrl" to s.img(t.id, 720, 960), "mobileCompressedImageUrl" to s.img(t.id, 360, 480),
                    "smartTvImageUrl" to s.img(t.id, 1920, 1080), "trailerId" to row.trailer,
                    "addedToMyList" to (t.id in s.profile(req).myList), "premiumProductLogo" to null,
                    "editorialByline" to null, "titleArtImageUrl" to null, "imageUrl" to s.img(t.id, 1280, 720),
                    "comingSoon" to null, "blockedFor" to null, "bannerAltText" to t.title, "logoUrl" to null,
                    "showOverlay" to true, "overlayImageUrl" to null,
                ))
            }
            "CONTINUE_WATCHING" -> continueWatching(req).takeIf { it.isNotEmpty() }?.let {
                obj(*base, "title" to (row.title ?: "Verder kijken"), "teaserStyle" to "DEFAULT", "teasers" to teasers(it))
            }
            "MY_LIST" -> myListTeasers(req).takeIf { it.isNotEmpty() }?.let {
                obj(*base, "hasDetail" to true, "title" to (row.title ?: "Mijn lijst"), "teaserStyle" to "DEFAULT", "teasers" to teasers(it))
            }
            "LIVE_CHANNELS" -> if (kidsOnly(req)) null else obj(*base, "title" to (row.title ?: "Live"), "teaserStyle" to "DEFAULT", "teasers" to cat.channels.map { liveTeaser(it, moshi(req)) })
            // A TV guide of the channels: per channel today's schedule, the programme on air first, and
            // tomorrow's (the same daily schedule a day later); each day's label flat for the storefront's
            // reader and as dateLabel for the API client's.
            "TV_GUIDE" -> if (kidsOnly(req)) null else obj(*base, "title" to (row.title ?: "Tv-gids"), "channels" to cat.channels.map { c ->
                val now = System.currentTimeMillis()
                val today = s.butterBroadcasts(c.id)
                fun day(label: String, broadcasts: List<Pair<Broadcast, Long>>) = obj("label" to label, "accessibilityLabel" to label, "dateLabel" to obj("label" to label, "accessibilityLabel" to label),
                    "activeTeaserIndex" to broadcasts.indexOfFirst { (b, st) -> st <= now && now < st + b.minutes * 60_000L }.coerceAtLeast(0),
                    "teasers" to broadcasts.map { (b, st) ->
                        val live = st <= now && now < st + b.minutes * 60_000L
                        obj("title" to b.title, "imageUrl" to s.img(b.programId, 480, 270), "overlayImageUrl" to null,
                            "label" to obj("text" to if (live) "LIVE" else java.time.Instant.ofEpochMilli(st).atZone(java.time.ZoneId.systemDefault()).toLocalTime().toString(), "emphasized" to live),
                            "target" to obj("type" to "LIVE", "id" to c.id, "seoKey" to c.seoKey), "blockingOverlayId" to null)
                    })
                obj("id" to c.id, "title" to c.name, "logoUrl" to s.img(c.id + "-logo", 200, 100), "activeDayIndex" to 0,
                    "days" to listOf(day("Vandaag", today), day("Morgen", today.map { (b, st) -> b to st + 86_400_000L })))
            })
            // Tiles to other storefronts (items: storefront ids).
            "SPRINGBOARD" -> obj(*base, "title" to row.title, "tiles" to row.items.mapNotNull { id -> cat.storefronts.firstOrNull { it.id == id } }.map { sf ->
                obj("title" to sf.title, "target" to obj("type" to "STOREFRONT", "storefront" to sf.id), "imageUrl" to s.img(sf.id, 480, 270), "hoverImageUrl" to s.img(sf.id, 480, 270))
            })
            // A billboard whose call to action opens the first item's detail.
            "MARKETING_BILLBOARD" -> visible(req, row.items).firstOrNull()?.let { t ->
                obj(*base, "title" to (row.title ?: t.title), "byline" to t.description,
                    "backgroundImage" to obj("url800x240" to s.img(t.id, 800, 240), "url1000x320" to s.img(t.id, 1000, 320), "url2000x400" to s.img(t.id, 2000, 400)),
                    "callToAction" to obj("label" to "Bekijk nu", "target" to target(t)))
            }
            "KIDS_PROFILE_SWITCHER" -> obj(*base, "title" to (row.title ?: ""), "profiles" to s.user(req).profiles.filter { it["kidsProfile"] == true }.map { p ->
                val color = colorJson(p["colorId"] as Int)
                obj("id" to p["id"], "name" to p["name"], "color" to color)
            })
            // The app opens a "see all" page for landscape swimlanes only (DefaultDomainMapper).
            else -> visible(req, row.items).takeIf { it.isNotEmpty() }?.let { titles ->
                obj(*base, "hasDetail" to (row.rowType == "SWIMLANE_LANDSCAPE"), "title" to (row.title ?: ""),
                    "teaserStyle" to "DEFAULT", "brandingStyle" to null, "teasers" to teasers(titles.map { t ->
                        teaser(req, t).let { if (row.comingSoon != null) it.plus("comingSoon" to row.comingSoon) else it }
                    }))
            }
        }
    }

    /** labelObjects: the Moshi RowResponse.LiveChannels.Teaser reads TeaserLabelResponse objects, the ktor reader strings. */
    private fun liveTeaser(c: Channel, labelObjects: Boolean): Any {
        val now = System.currentTimeMillis()
        val b = s.butterBroadcasts(c.id).firstOrNull { (b, start) -> start <= now && now < start + b.minutes * 60_000L }
        val startsAt = b?.second
        val endsAt = b?.let { it.second + it.first.minutes * 60_000L }
        return obj(
            "name" to c.name, "channelId" to c.id, "channelSeoKey" to c.seoKey,
            "overlayImageUrl" to s.img(c.id + "-logo", 200, 100), "backgroundImageUrl" to s.img(c.id, 480, 270),
            "progressGradientStart" to c.gradientStart, "progressGradientEnd" to c.gradientEnd,
            "description" to b?.first?.title, "trailerId" to null, "heroImageUrl" to s.img(c.id, 1280, 720),
            "labels" to listOf(if (labelObjects) obj("accessibilityLabel" to "Live", "label" to "LIVE", "emphasized" to true) else "LIVE"), "title" to (b?.first?.title ?: c.name), "titleArtImageUrl" to null,
            "teaserImageUrl" to s.img(c.id, 480, 270),
            "startsAt" to startsAt?.let { Instant.ofEpochMilli(it).toString() },
            "endsAt" to endsAt?.let { Instant.ofEpochMilli(it).toString() },
            "premiumProductLogo" to null, "editorialByline" to null,
            "target" to obj("type" to "LIVE", "id" to c.id, "seoKey" to c.seoKey),
            "broadcasts" to s.butterBroadcasts(c.id).take(4).map { (bc, st) ->
                obj("name" to bc.title, "imageUrl" to s.img(bc.programId, 480, 270),
                    "startsAt" to Instant.ofEpochMilli(st).toString(), "endsAt" to Instant.ofEpochMilli(st + bc.minutes * 60_000L).toString())
            },
        )
    }

    private fun storefront(req: Request, id: String): Response {
        val sf = cat.storefronts.firstOrNull { it.id.equals(id, true) }
            ?: return Response.error(404, "Storefront $id not found")
        val limit = (req.query["itemsPerSwimlane"] ?: req.query["pageSize"])?.toIntOrNull() ?: 40
        return Response.json(
            obj(
                "title" to sf.title,
                "marketingOverlay" to sf.marketingOverlay?.let { p ->
                    obj(
                        "type" to "POPUP", "id" to p.str("id"), "campaignId" to p.str("campaignId"), "title" to p.str("title"),
                        "byline" to p.str("byline"), "imageUrl" to s.img(p.str("id")!!, 640, 360),
                        "callToAction" to obj("label" to p.str("callToAction"), "target" to obj("type" to "DETAIL", "id" to p.str("detailId"), "name" to "", "seasonIndex" to null)),
                        "secondaryCallToAction" to null,
                    )
                },
                "rows" to sf.rows.filter { it.rowType != "MARKETING_TOP_OF_SCREEN" }.mapNotNull { row(req, it, limit) },
                // A catalogue row of type MARKETING_TOP_OF_SCREEN is the page's top-of-screen message.
                "marketingTopOfScreen" to sf.rows.firstOrNull { it.rowType == "MARKETING_TOP_OF_SCREEN" }?.let { top ->
                    visible(req, top.items).firstOrNull()?.let { t ->
                        obj("id" to top.id, "title" to (top.title ?: t.title), "byline" to t.description,
                            "callToAction" to obj("label" to "Bekijk nu", "target" to target(t)), "campaignId" to "stub-" + top.id)
                    }
                },
                "metaData" to obj("requestId" to UUID.randomUUID().toString(), "routingGroup" to null, "abGroup" to null),
                "referencedOverlays" to emptyList<Any>(),
                "seoTitle" to sf.title,
                "seoDescription" to sf.title,
                "navigationUpsell" to null,
            ),
        )
    }

    private fun swimlaneDetail(req: Request, storefrontId: String, swimlaneId: String): Response {
        val row = cat.storefronts.firstOrNull { it.id.equals(storefrontId, true) }?.rows?.firstOrNull { it.id == swimlaneId }
            ?: return Response.error(404, "Swimlane $swimlaneId not found")
        return Response.json(
            obj(
                "row" to (row(req, row, Int.MAX_VALUE) ?: obj("rowType" to row.rowType, "id" to row.id, "hasDetail" to false, "metaData" to rowMeta, "title" to (row.title ?: ""), "teaserStyle" to "DEFAULT", "teasers" to emptyList<Any>())),
                "metaData" to obj("requestId" to UUID.randomUUID().toString(), "routingGroup" to null, "abGroup" to null),
                "referencedOverlays" to emptyList<Any>(),
            ),
        )
    }

    // --- detail ---

    private fun detail(req: Request, id: String): Response {
        val t = cat.title(id) ?: cat.episode(id)?.series ?: return Response.error(404, "Not found", "GENERIC")
        val profile = s.profile(req)
        if (kidsOnly(req) && !t.kids) return Response.error(404, "Niet beschikbaar in een kinderprofiel", "KIDS_PROFILE")
        val seasonIndex = (req.query["seasonIndex"] ?: req.query["season"])?.toIntOrNull()
            ?: cat.episode(id)?.seasonIndex ?: t.seasons.firstOrNull()?.index
        val season = t.seasons.firstOrNull { it.index == seasonIndex } ?: t.seasons.firstOrNull()
        // Resume where the profile left off, else start at the first episode (or the movie).
        val resume = if (t.isMovie) null else t.episodes.lastOrNull { it.id in profile.positions }
        val playId = resume?.id ?: if (t.isMovie) t.id else t.episodes.firstOrNull()?.id ?: t.id
        val progress = progress(profile, playId)
        fun episodeJson(e: Episode) = obj(
            "id" to e.id, "title" to e.title, "description" to e.description, "index" to e.index,
            "imageUrl" to s.img(e.id, 480, 270), "userProgressPercentage" to progress(profile, e.id),
            "durationSeconds" to e.durationSeconds, "downloadAllowed" to true, "overlayImageUrl" to null,
            "labels" to listOf<String>(), "blockingOverlayId" to null, "badge" to null,
        )
        val play = obj(
            "type" to "PLAY", "label" to if (progress > 0) "Verder kijken" else "Afspelen", "accessibilityLabel" to null,
            "icon" to "PLAY", "playableId" to playId,
            "info" to obj(
                "title" to (resume?.let { "S${it.seasonIndex} A${it.index}: ${it.title}" } ?: cat.episode(playId)?.let { "S${it.seasonIndex} A${it.index}: ${it.title}" }),
                "titleAccessibilityLabel" to null, "description" to null,
                "userProgressPercentage" to progress, "label" to null, "badge" to null,
            ),
        )
        // A rental the account has not paid for: its button leads to the shop instead of the player.
        val rent = t.rental?.let { r ->
            obj(
                "type" to "TVOD_UPSELL_URL", "label" to "Huren", "accessibilityLabel" to null, "icon" to "TVOD",
                "title" to "${t.title} huren", "detailUrl" to "${s.baseUrl}/shop/${t.id}", "priceLabel" to r.str("priceLabel"),
                "originalRetailPriceLabel" to null, "shopUrl" to "${s.baseUrl}/shop/${t.id}",
            )
        }
        // The title's marketing pop-up, opened by its overlay button.
        val popUp = t.popUp?.let { p ->
            obj(
                "type" to "POPUP", "id" to p.str("id"), "campaignId" to p.str("campaignId"), "title" to p.str("title"),
                "byline" to p.str("byline"), "imageUrl" to s.img(p.str("id")!!, 640, 360),
                "callToAction" to obj("label" to p.str("callToAction"), "target" to obj("type" to "DETAIL", "id" to p.str("detailId"), "name" to "", "seasonIndex" to null)),
                "secondaryCallToAction" to null,
            )
        }
        val secondary = (if (progress > 0) listOf(obj("type" to "RESTART", "label" to "Opnieuw beginnen", "accessibilityLabel" to null, "icon" to "RESTART", "playableId" to playId)) else emptyList()) +
            listOfNotNull(t.popUp?.let { obj("type" to "OVERLAY", "label" to it.str("button"), "accessibilityLabel" to null, "icon" to "INFO", "overlayId" to it.str("id")) })
        val rating = profile.ratings[t.id]
        // The title's clips (catalogue "trending") are its bonus content; one named trailer is its trailer.
        val clips = cat.trending.filter { it.detailId == t.id }
        return Response.json(
            obj(
                "primaryButton" to (rent ?: if (t.id == s.lockedTitle) locked(t) else play),
                "secondaryButtons" to secondary,
                "title" to obj("label" to t.title, "imageUrl" to null),
                "broadcasterLogo" to null,
                "backgroundImageUrl" to s.img(t.id, 1280, 720),
                "landscapeTeaserImageUrl" to s.img(t.id, 480, 270),
                "headerLabels" to listOfNotNull(t.year.toString(), t.genre, if (t.isMovie) "${t.durationSeconds / 60} min" else "${t.seasons.size} seizoen(en)"),
                "ratingIcons" to listOf(ratingIcon(t.rating)),
                "description" to t.description,
                "share" to obj("url" to "${s.baseUrl}/share/${t.id}", "imageUrl" to s.img(t.id, 480, 270)),
                "legalText" to null,
                "playableUntilLabel" to null,
                "downloadAllowed" to true,
                "trailerId" to clips.firstOrNull { "trailer" in it.id }?.id,
                "id" to t.id,
                "addedToMyList" to (t.id in profile.myList),
                "userRating" to obj(
                    "availableRatings" to obj(
                        "like" to obj("rating" to "LIKE", "label" to "Leuk"),
                        "dislike" to obj("rating" to "DISLIKE", "label" to "Niets voor mij"),
                        "superLike" to obj("rating" to "SUPER_LIKE", "label" to "Geweldig"),
                    ),
                    "currentRating" to rating,
                ),
                "editorialByline" to null,
                "badges" to emptyList<String>(),
                "moreInfo" to obj("meta" to listOf("Genre" to t.genre, "Jaar" to t.year.toString(), "Leeftijd" to t.rating.toString()).map { (l, v) -> obj("label" to l, "items" to listOf(obj("label" to v, "collectionId" to null))) }, "description" to t.description),
                "seasonPicker" to season?.let { obj("selected" to obj("episodes" to it.episodes.map(::episodeJson), "index" to it.index, "duplicateContentBanner" to null), "indices" to t.seasons.map { x -> x.index }) },
                "durationSeconds" to if (t.isMovie) t.durationSeconds else null,
                "referencedOverlays" to listOfNotNull(popUp),
                "nextBestOffer" to null,
                "linkedTitle" to null,
                "premiumProductLogo" to null,
                "promoBox" to null,
                "trailers" to clips.map { obj("playableId" to it.id, "title" to it.title, "imageUrl" to s.img(it.id, 480, 270), "durationLabel" to null) },
                "marketingTopOfScreen" to s.topOfScreenLink?.let {
                    obj("id" to "top-shop", "title" to "Nu in de webshop", "byline" to null, "campaignId" to "campaign-shop",
                        "callToAction" to obj("label" to "Naar de webshop", "target" to obj("type" to "EXTERNAL_URL", "url" to it)))
                },
            ),
        )
    }

    /** A title the account's basic subscription does not cover: its button offers the higher one. */
    private fun locked(t: Title) = obj(
        "type" to "UPSELL_URL", "label" to "Afspelen", "accessibilityLabel" to null, "icon" to "UPSELL", "url" to "${s.baseUrl}/shop/${t.id}",
        "content" to downloadsUpsell().plus("title" to "${t.title} kijk je met Streamz Premium+"), "eosSellingProductIdentifier" to null,
    )

    /** Downloading needs a higher subscription than the account's basic one. */
    private fun downloadsUpsell() = obj(
        "title" to "Downloaden kan met Streamz Premium+",
        "currentProducts" to listOf(obj("name" to "Streamz Basic", "byline" to "Je huidige abonnement", "logoUrl" to s.img("streamz-basic", 200, 80))),
        "neededProducts" to listOf(obj(
            "name" to "Streamz Premium+", "logoUrl" to null,
            "uniqueSellingPoints" to listOf("Downloaden en offline kijken", "Zonder reclame"), "highlighted" to true,
        )),
    )

    /** The older details page (be/pellatix/lfvp/details/network: ProgramDetailsResponse / MovieDetailsResponse, told apart by "type"). */
    private fun legacyDetails(req: Request, id: String): Response {
        val t = cat.title(id) ?: cat.episode(id)?.series ?: return Response.error(404, "Not found", "GENERIC")
        val profile = s.profile(req)
        if (kidsOnly(req) && !t.kids) return Response.error(404, "Niet beschikbaar in een kinderprofiel", "KIDS_PROFILE")
        val common = arrayOf(
            "abroad" to false, "id" to t.id, "name" to t.title, "productionYear" to t.year, "description" to t.description,
            "backgroundImageUrl" to s.img(t.id, 1280, 720), "portraitTeaserImageUrl" to s.img(t.id, 300, 450),
            "portraitTeaserOverlayImageUrl" to null, "activeTrailerId" to null, "channelLogoUrl" to null, "blockedFor" to null,
            "ratingIcons" to listOf(ratingIcon(t.rating)),
            "meta" to listOf("Genre" to t.genre, "Jaar" to t.year.toString()).map { (l, v) -> obj("label" to l, "items" to listOf(obj("value" to v))) },
            "addedToMyList" to (t.id in profile.myList), "moreLikeThis" to null, "comingSoon" to null,
            "premiumProductLogoUrl" to null, "upsell" to null,
            // the details/network DetailsResponse (DetailsApi) reads these as well
            "shareUrl" to "${s.baseUrl}/share/${t.id}", "titleArtImageUrl" to null, "labels" to emptyList<Any>(),
            "legalText" to null, "playableUntilLabel" to null, "premiumProductLogo" to null, "linkedTitle" to null,
            "referencedOverlays" to emptyList<Any>(), "secondaryButton" to null,
        )
        fun playButton(id: String, watching: Boolean) = obj("type" to "PLAY", "label" to if (watching) "Verder kijken" else "Afspelen", "icon" to "PLAY", "playableId" to id)
        if (t.isMovie) {
            val pos = profile.positions[t.id]
            return Response.json(obj(
                *common, "type" to "MOVIE", "playerPositionSeconds" to (pos?.position ?: 0), "durationSeconds" to t.durationSeconds,
                "createdAt" to 1704067200000L, "availability" to null, "broadcastTimestamp" to null, "downloadAllowed" to true,
                "playButton" to obj("target" to obj("id" to t.id, "type" to "MOVIE", "programId" to null), "watching" to (pos != null)),
                "primaryButton" to playButton(t.id, pos != null),
            ))
        }
        val seasonIndex = (req.query["seasonIndex"] ?: req.query["season"])?.toIntOrNull() ?: t.seasons.firstOrNull()?.index
        val season = t.seasons.firstOrNull { it.index == seasonIndex } ?: t.seasons.firstOrNull()
        val active = t.episodes.lastOrNull { it.id in profile.positions } ?: t.episodes.firstOrNull()
        return Response.json(obj(
            *common, "type" to "PROGRAM", "activeEpisodeId" to active?.id, "watching" to (active?.id in profile.positions),
            "seasonIndices" to t.seasons.map { it.index }, "linkedContent" to emptyList<String>(), "catchUpEpisode" to null,
            "nextEpisodeAvailability" to null,
            "selectedSeason" to season?.let { se ->
                obj("index" to se.index, "upsell" to null, "upsellEpisodePopup" to null, "upsellBanner" to null, "duplicateContentBanner" to null,
                    "episodes" to se.episodes.map { e ->
                        val pos = profile.positions[e.id]
                        obj("id" to e.id, "name" to e.title, "description" to e.description, "index" to e.index, "availability" to null,
                            "playerPositionSeconds" to (pos?.position ?: 0), "durationSeconds" to e.durationSeconds,
                            "userProgressPercentage" to progress(profile, e.id), "imageUrl" to s.img(e.id, 480, 270), "overlayImageUrl" to null,
                            "broadcastTimestamp" to null, "doneWatching" to (progress(profile, e.id) >= 95), "downloadAllowed" to true,
                            "blockedFor" to null, "productText" to null)
                    })
            },
            "playButton" to active?.let { obj("target" to obj("id" to it.id, "type" to "EPISODE", "programId" to t.id), "watching" to (it.id in profile.positions)) },
            "primaryButton" to active?.let { playButton(it.id, it.id in profile.positions) },
        ))
    }

    private fun ratingIcon(rating: String) = when (rating) {
        "AL" -> "PP"
        else -> rating.toIntOrNull()?.let { "PG_$it" } ?: "UNKNOWN"
    }

    private fun progress(profile: ProfileState, id: String): Int =
        profile.positions[id]?.let { if (it.duration > 0) (it.position * 100 / it.duration).coerceIn(0, 100) else 0 } ?: 0

    private fun rate(req: Request, id: String): Response {
        val rating = req.jsonBody.str("rating") ?: req.jsonBody.str("type") ?: return Response.error(400, "rating missing")
        s.profile(req).ratings[id] = rating
        return Response.noContent()
    }

    // --- player ---

    private fun playerToken(req: Request, what: String): String {
        val token = s.state.newToken("pt-$what")
        s.state.playerTokens[token] = s.userId(req)
        return token
    }

    private fun nextOf(p: Playable): Playable? {
        val e = p.episode ?: return null
        val list = e.series.episodes
        val i = list.indexOfFirst { it.id == e.id }
        return list.getOrNull(i + 1)?.let { cat.playable(it.id) }
    }

    private fun playable(req: Request, id: String): Response {
        val p = cat.playable(id) ?: return Response.error(404, "Playable $id not found")
        val next = nextOf(p)
        return Response.json(
            obj(
                "id" to p.id,
                "title" to (p.detail?.title ?: p.title),
                "subtitle" to p.episode?.let { "S${it.seasonIndex} A${it.index}: ${it.title}" },
                "posterImageUrl" to s.img(p.episode?.id ?: p.detail?.id ?: p.id, 1280, 720),
                "playerPositionSeconds" to (s.profile(req).positions[p.id]?.position ?: 0),
                "nextPlayable" to next?.let { n -> obj("id" to n.id, "title" to (n.detail?.title ?: n.title), "subtitle" to n.episode?.let { "S${it.seasonIndex} A${it.index}: ${it.title}" }, "description" to n.description, "imageUrl" to s.img(n.id, 480, 270)) },
                "playerToken" to playerToken(req, "play"),
                "detailId" to (p.detail?.id ?: p.id),
                "detailTitle" to (p.detail?.title ?: p.title),
                "savePlayerPosition" to !p.live,
                "titleTeaserImageUrl" to null,
                "availableFrom" to "2024-01-01T00:00:00Z",
            ),
        )
    }

    private fun nextRecommendation(req: Request, id: String): Response {
        val p = cat.playable(id) ?: return Response.error(404, "Playable $id not found")
        val next = nextOf(p)?.let { it.detail to it.id }
            ?: visible(req, cat.titles.map { it.id }).firstOrNull { it.id != p.detail?.id }?.let { t -> t to (cat.playable(t.id)?.id ?: t.id) }
            ?: return Response.error(404, "No recommendation")
        val t = next.first ?: return Response.error(404, "No recommendation")
        return Response.json(
            obj(
                "name" to t.title, "description" to t.description, "editorialByline" to null,
                "addedToMyList" to (t.id in s.profile(req).myList), "backgroundImageUrl" to s.img(t.id, 1280, 720),
                "playableId" to next.second, "detailId" to t.id,
                "meta" to obj("requestId" to UUID.randomUUID().toString(), "abGroup" to null, "provider" to "stub"),
                "autoPlayAfterSeconds" to 10, "titleArtImageUrl" to null, "labels" to listOf<String>(),
            ),
        )
    }

    private fun updatePosition(req: Request, id: String): Response {
        val b = req.jsonBody
        val position = b.int("position") ?: return Response.error(400, "position missing")
        val duration = b.int("duration") ?: cat.playable(id)?.durationSeconds ?: 0
        val profile = s.profile(req)
        profile.positions.remove(id)
        profile.positions[id] = Position(position, duration, System.currentTimeMillis())
        cat.playable(id)?.detail?.let { profile.hiddenFromContinueWatching.remove(it.id) }
        profile.hiddenFromContinueWatching.remove(id)
        return Response.noContent()
    }

    private fun downloadToken(req: Request, id: String): Response {
        cat.playable(id) ?: return Response.error(404, "Playable $id not found")
        return Response.json(obj("playerToken" to playerToken(req, "dl")))
    }

    // --- profiles and user ---

    private fun colorJson(id: Int): Any {
        val c = cat.colors.firstOrNull { it.int("id") == id } ?: cat.colors.first()
        return obj("id" to c.int("id"), "start" to c.str("start"), "end" to c.str("end"), "name" to c.str("name"),
            "primaryColor" to c.str("start"), "secondaryColor" to c.str("end"))
    }

    private fun profileJson(p: Map<String, Any?>) = obj(
        "id" to p["id"], "name" to p["name"], "gender" to p["gender"], "birthDate" to p["birthDate"],
        "mainProfile" to p["mainProfile"], "kidsProfile" to p["kidsProfile"], "color" to colorJson(p["colorId"] as Int),
        "avatarColor" to colorJson(p["colorId"] as Int),
    )

    private fun profileOverview(req: Request): Response {
        val user = s.user(req)
        return Response.json(
            obj(
                "profiles" to user.profiles.map(::profileJson),
                // The account has the basic subscription; the higher one is on offer (as in the downloads upsell).
                "subscriptionManagement" to obj(
                    "currentProducts" to listOf(obj("name" to "Streamz Basic", "byline" to "Je huidige abonnement", "logoUrl" to s.img("streamz-basic", 200, 80), "uniqueSellingPoints" to listOf("Series en films"))),
                    "other" to listOf(obj("name" to "Streamz Premium+", "byline" to "Ook downloaden", "logoUrl" to s.img("streamz-premium", 200, 80), "uniqueSellingPoints" to listOf("Downloaden en offline kijken", "Zonder reclame"))),
                ),
                "constraints" to constraintsJson(user),
            ),
        )
    }

    /** ConstraintsResponse: what the account may still create (the profile list and the overview carry it). */
    private fun constraintsJson(user: UserState): kotlinx.serialization.json.JsonObject {
        val adults = user.profiles.count { it["kidsProfile"] != true }
        return obj(
            "colors" to cat.colors.map { colorJson(it.int("id")!!) },
            "mainProfileMinimumAge" to 18,
            "maxProfileCount" to 6,
            "maximumAdultProfileCount" to 4,
            "creation" to if (user.profiles.size >= 6) null else obj(
                "allowedType" to if (adults >= 4) "KIDS" else "UNRESTRICTED",
                "creationButton" to obj("label" to "Profiel toevoegen"),
                "kidNudgeButton" to obj("label" to "Kinderprofiel toevoegen"),
            ),
            "minimumBirthDate" to "1900-01-01",
            "profileLimitLabel" to "Je kunt tot 6 profielen maken.",
            "suggestedKidsProfileAgeThreshold" to 12,
            "kidsProfileDescription" to "Alleen programma's voor kinderen.",
        )
    }

    private fun profileFields(req: Request): Map<String, Any?>? {
        val b = req.jsonBody ?: return null
        return linkedMapOf(
            "name" to (b.str("name") ?: return null), "gender" to (b.str("gender") ?: "UNDEFINED"),
            "birthDate" to (b.str("birthDate") ?: "2000-01-01"), "kidsProfile" to (b.bool("kidsProfile") ?: false),
            "colorId" to (b.int("colorId") ?: 1),
        )
    }

    private fun createProfile(req: Request): Response {
        val fields = profileFields(req) ?: return Response.error(400, "name missing")
        val user = s.user(req)
        if (user.profiles.size >= 6) return Response.error(400, "Too many profiles")
        val profile = (linkedMapOf<String, Any?>("id" to "profile-" + UUID.randomUUID().toString().take(8), "mainProfile" to false) + fields).toMutableMap()
        user.profiles += profile
        return Response.json(profileJson(profile), 201)
    }

    private fun updateProfile(req: Request, id: String): Response {
        val fields = profileFields(req) ?: return Response.error(400, "name missing")
        val profile = s.user(req).profiles.firstOrNull { it["id"] == id } ?: return Response.error(404, "Profile $id not found")
        profile.putAll(fields)
        return Response.json(profileJson(profile))
    }

    private fun deleteProfile(req: Request, id: String): Response {
        val user = s.user(req)
        val profile = user.profiles.firstOrNull { it["id"] == id } ?: return Response.error(404, "Profile $id not found")
        if (profile["mainProfile"] == true) return Response.error(400, "The main profile can't be deleted")
        user.profiles.remove(profile)
        user.perProfile.remove(id)
        return Response.noContent()
    }

    private fun userInfo(req: Request): Response {
        // The id token in the body names the user (its "sub"); without one, the bearer token does.
        val sub = req.jsonBody.str("idToken")?.split('.')?.getOrNull(1)?.let {
            runCatching { parseOrNull(String(java.util.Base64.getUrlDecoder().decode(it))).str("sub") }.getOrNull()
        }
        val a = cat.account
        return Response.json(
            obj(
                "accountId" to (sub ?: s.userId(req)), "birthDate" to a.str("birthDate"), "gender" to a.str("gender"),
                "firstName" to a.str("firstName"), "email" to a.str("email"),
            ),
        )
    }

    private fun validateDevice(req: Request): Response {
        val b = req.jsonBody
        val deviceId = b.str("deviceId") ?: return Response.error(400, "deviceId missing")
        val devices = s.user(req).validatedDevices
        // A device that went through the wizard (a code, a home location, a later) is fine.
        if (devices[deviceId]?.startsWith("action:") == true) return Response.json(obj("type" to "OK"))
        devices[deviceId] = b.str("deviceName") ?: ""
        return Response.json(deviceValidationScreens(s.deviceValidation))
    }

    // The screens of an account-sharing answer (garnolin/lfvp/api/features/limit/account/sharing).
    private fun deviceValidationScreens(type: String): JsonObject {
        fun client(label: String) = obj("label" to label)
        fun server(label: String, action: String) = obj("label" to label, "action" to action)
        val enterCode = obj("title" to "Vul de code in", "description" to listOf("We stuurden een code van 6 cijfers naar je e-mailadres."), "action" to "VALIDATE_CODE", "codeLength" to 6)
        val success = obj("title" to "Gelukt", "description" to listOf("Je toestel is bevestigd."), "confirmAction" to client("Verder kijken"))
        val error = obj("title" to "Deze code klopt niet", "description" to listOf("Probeer het opnieuw of vraag een nieuwe code."), "tryAgainCodeAction" to client("Opnieuw proberen"), "tryAgainNewMailAction" to server("Stuur een nieuwe code", "SEND_MAIL"))
        fun steps(label: String) = obj(
            "label" to label,
            "intro" to obj("title" to "We sturen je een code", "description" to listOf("Je krijgt een e-mail met een code om dit toestel te bevestigen."), "confirmAction" to server("Stuur de code", "SEND_MAIL")),
            "enterCode" to enterCode, "success" to success, "error" to error,
        )
        val background = s.img("account-sharing", 960, 540)
        return when (type) {
            "SET_HOME_LOCATION" -> obj(
                "type" to type, "backgroundImageUrl" to background,
                "intro" to obj("logoImageUrl" to s.img("logo", 200, 60), "title" to "Je account wordt buiten je huishouden gebruikt", "description" to listOf("Een Streamz-account is bedoeld voor één huishouden."), "continueAction" to client("Verder")),
                "locationRequest" to obj("title" to "Stel je thuislocatie in", "description" to listOf("Kijk je nu thuis? Stel deze plek dan in als je thuislocatie."), "homeLocationAction" to client("Dit is mijn thuislocatie"), "laterAction" to server("Later", "LATER")),
                "locationConfirm" to obj("title" to "Thuislocatie bevestigen", "description" to listOf("Deze plek wordt je thuislocatie."), "confirmAction" to server("Bevestigen", "SET_HOME_LOCATION")),
                "locationComplete" to obj("title" to "Je thuislocatie is ingesteld", "description" to listOf("Veel kijkplezier."), "confirmAction" to client("Naar Streamz")),
            )
            "NON_HOME_LOCATION" -> obj(
                "type" to type, "backgroundImageUrl" to background, "title" to "Je bent niet thuis",
                "description" to listOf("Dit toestel kijkt buiten je thuislocatie."), "isThisYourAccount" to "Is dit jouw account?",
                "actions" to obj(
                    "logout" to client("Afmelden"),
                    "newAccount" to obj("label" to "Nieuw account", "title" to "Maak je eigen account", "description" to listOf("Scan de code om een account te maken."), "url" to "${s.baseUrl}/account/new", "loginAction" to client("Aanmelden")),
                    "holiday" to steps("Ik ben op reis"), "newHomeLocation" to steps("Ik ben verhuisd"),
                ),
            )
            "REACTIVATE_DEVICE" -> obj(
                "type" to type, "backgroundImageUrl" to background, "title" to "Bevestig dit toestel",
                "description" to listOf("Dit toestel werd een tijd niet gebruikt."), "logoutAction" to client("Afmelden"),
                "enterCodeAction" to server("Stuur de code", "SEND_MAIL"), "enterCode" to enterCode, "success" to success, "error" to error,
            )
            else -> obj("type" to type)
        }
    }

    private fun validateDeviceAction(req: Request): Response {
        val b = req.jsonBody
        val deviceId = b.str("deviceId") ?: return Response.error(400, "deviceId missing")
        val action = b.str("action") ?: ""
        // An entered code must be the one the mails carry; mailing a code settles nothing yet.
        if (action == "VALIDATE_CODE" && b.str("payload") != s.deviceCode) return Response.json(obj("type" to "INVALID_CODE"))
        if (action != "SEND_MAIL") s.user(req).validatedDevices[deviceId] = "action:$action"
        return Response.json(obj("type" to "OK"))
    }

    // --- search, collection, trending, explore, live, home screen ---

    private fun search(req: Request): Response {
        val query = req.query["query"] ?: req.query["q"] ?: req.query["searchTerm"] ?: ""
        val kids = kidsOnly(req)
        val found = cat.search(query).filter { !kids || it.kids }
        val teasers = found.map { t ->
            obj("title" to t.title, "detailId" to t.id, "genre" to t.genre, "imageUrl" to s.img(t.id, 300, 450), "overlayImageUrl" to null, "comingSoon" to null)
        }
        return Response.json(
            obj(
                "userMessage" to if (query.isNotBlank() && found.isEmpty()) "Geen resultaten voor \"$query\"" else null,
                "results" to if (teasers.isEmpty()) emptyList() else listOf(obj("title" to "Resultaten", "teasers" to teasers, "type" to "DEFAULT", "metaProvider" to "stub")),
                "metaData" to obj("requestId" to UUID.randomUUID().toString(), "abGroup" to null, "version" to "1"),
            ),
        )
    }

    private fun putRecentSearch(req: Request, term: String): Response {
        val recent = s.profile(req).recentSearches
        recent.remove(term)
        recent.add(0, term)
        while (recent.size > 10) recent.removeAt(recent.size - 1)
        return Response.noContent()
    }

    private fun collection(req: Request, id: String): Response {
        val c = cat.collections.firstOrNull { it.id == id } ?: return Response.error(404, "Collection $id not found")
        return Response.json(
            obj("id" to c.id, "title" to c.title, "teasers" to visible(req, c.items).map { t ->
                obj("title" to t.title, "detailId" to t.id, "imageUrl" to s.img(t.id, 300, 450), "overlayImageUrl" to null, "comingSoon" to null)
            }),
        )
    }

    private fun trendingDetail(req: Request, t: Title) = obj(
        "title" to t.title, "id" to t.id, "addedToMyList" to (t.id in s.profile(req).myList),
        "avatarImageUrl" to s.img(t.id, 96, 96), "numberOfItems" to cat.trending.count { it.detailId == t.id },
        "imageUrl" to s.img(t.id, 300, 450), "overlayImageUrl" to null, "comingSoon" to null,
        "description" to t.description, "backgroundImageUrl" to s.img(t.id, 1280, 720), "labels" to emptyList<Any>(),
    )

    private fun trending(req: Request): Response {
        val kids = kidsOnly(req)
        val items = cat.trending.mapNotNull { c ->
            val t = cat.title(c.detailId) ?: return@mapNotNull null
            if (kids && !t.kids) return@mapNotNull null
            obj("trendingTitle" to c.title, "imageUrl" to s.img(c.id, 270, 480), "playableId" to c.id, "detail" to trendingDetail(req, t))
        }
        val popUp = s.trendingPopUpOf?.let { cat.title(it) }?.popUp?.let { p ->
            obj(
                "type" to "POPUP", "id" to p.str("id"), "campaignId" to p.str("campaignId"), "title" to p.str("title"),
                "byline" to p.str("byline"), "imageUrl" to s.img(p.str("id")!!, 640, 360),
                "callToAction" to obj("label" to p.str("callToAction"), "target" to obj("type" to "DETAIL", "id" to p.str("detailId"), "name" to "", "seasonIndex" to null)),
                "secondaryCallToAction" to null,
            )
        } ?: s.trendingToast?.let { obj("type" to "TOAST", "id" to "toast-trending", "campaignId" to "campaign-toast", "message" to it) }
        return Response.json(obj("trendingItems" to items, "meta" to obj("provider" to "stub", "requestId" to UUID.randomUUID().toString(), "abGroup" to null), "marketingOverlay" to popUp))
    }

    private fun trendingFiltered(req: Request, filter: String): Response {
        val t = cat.title(filter) ?: cat.trending.firstOrNull { it.id == filter }?.let { cat.title(it.detailId) }
            ?: return Response.error(404, "Trending $filter not found")
        return Response.json(
            obj(
                "detail" to trendingDetail(req, t),
                "trendingItems" to cat.trending.filter { it.detailId == t.id }.map { c -> obj("trendingTitle" to c.title, "imageUrl" to s.img(c.id, 270, 480), "playableId" to c.id) },
            ),
        )
    }

    private fun explore(req: Request): Response {
        val genres = visible(req, cat.titles.map { it.id }).groupBy { it.genre }
        val rows = genres.map { (genre, titles) ->
            obj("type" to "PORTRAIT_TEASERS", "title" to genre, "metaProvider" to "stub", "metaResultType" to "GENRE",
                "teasers" to titles.map { t -> obj("title" to t.title, "detailId" to t.id, "imageUrl" to s.img(t.id, 300, 450), "overlayImageUrl" to null, "comingSoon" to null) })
        } + obj("type" to "COLLECTIONS", "metaProvider" to "stub", "title" to "Collecties", "links" to cat.collections.map { obj("id" to it.id, "name" to it.title) })
        return Response.json(obj("rows" to rows, "metaData" to obj("requestId" to UUID.randomUUID().toString(), "abGroup" to null, "version" to "1")))
    }

    private fun livePage(req: Request): Response = Response.json(
        obj(
            "channels" to cat.channels.map { c ->
                obj(
                    "name" to c.name, "channelId" to c.id, "seoKey" to c.seoKey,
                    "channelLogoUrl" to s.img(c.id + "-logo", 200, 100), "backgroundImageUrl" to s.img(c.id, 1280, 720),
                    "overlayImageUrl" to s.img(c.id + "-logo", 200, 100),
                    "progressGradientStart" to c.gradientStart, "progressGradientEnd" to c.gradientEnd,
                    "broadcasts" to s.butterBroadcasts(c.id).map { (b, start) ->
                        obj("name" to b.title, "startsAt" to Instant.ofEpochMilli(start).toString(), "endsAt" to Instant.ofEpochMilli(start + b.minutes * 60_000L).toString())
                    },
                )
            },
            "playerToken" to playerToken(req, "live"),
            "marketingOverlay" to null,
        ),
    )

    private fun homeScreen(retrofit: Boolean): Response {
        // Titles still to come are no launcher channel: nothing in them plays yet.
        val swimlanes = cat.storefronts.firstOrNull()?.rows.orEmpty().filter { (it.rowType.startsWith("SWIMLANE") || it.rowType == "TOP_10") && it.comingSoon == null }.map { row ->
            obj("id" to row.id, "title" to (row.title ?: ""), "teasers" to row.items.mapNotNull(cat::title).map { t ->
                obj("title" to t.title, "imageUrl" to s.img(t.id, 480, 270), "detailId" to t.id, "target" to obj("type" to t.type, "id" to t.id, "name" to t.title))
            })
        }
        return Response.json(if (retrofit) obj("swimlanes" to swimlanes) else swimlanes)
    }
}
