-- Amounts shared by the calculator scripts, which load this file with dofile.
-- LuaJ's string.format ignores precision, so amounts are rounded here before they become text.

function num(v)
    return tonumber(v) or 0
end

-- whole patacas stay whole, other amounts keep two decimals
function money(x)
    local cents = math.floor(x * 100 + 0.5)
    local whole = math.floor(cents / 100)
    local c = cents - whole * 100
    if c == 0 then
        return tostring(whole)
    end
    return tostring(whole) .. "." .. (c < 10 and "0" or "") .. tostring(c)
end

-- fractions of a pataca count as one pataca
function ceil(x)
    return math.ceil(x - 1e-9)
end
